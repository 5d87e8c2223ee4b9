/* Stand-in for com.google.android.exoplayer2.ui.PlayerView (library not served): a view for the
 * player set on it. It shows a black video area (the stand-in player renders no frames) and, while
 * the controller is in use, a PlayerControlView along its bottom that drives the same player. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final View contentFrame;
    private final PlayerControlView controller;
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new View(context);
        contentFrame.setBackgroundColor(Color.BLACK);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The player shown by this view, or null. */
    public Player getPlayer() {
        return player;
    }

    /** Sets the player to show (null for none); the controller, if used, drives it too. */
    public void setPlayer(Player player) {
        this.player = player;
        controller.setPlayer(useController ? player : null);
    }

    /** Whether the playback controls are shown. */
    public boolean getUseController() {
        return useController;
    }

    /** Shows (true, the default) or removes the playback controls. */
    public void setUseController(boolean useController) {
        this.useController = useController;
        controller.setVisibility(useController ? VISIBLE : GONE);
        controller.setPlayer(useController ? player : null);
    }
}
