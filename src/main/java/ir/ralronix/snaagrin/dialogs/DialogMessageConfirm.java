/*
 * Builds a confirmation dialog with a title, description, icon card and two buttons, where the
 * icon and card colour come from the DialogType chosen at construction. Both constructors inflate
 * the same layout and wire the cancel button to dismiss before setImageViewDrawable styles the
 * card; the chainable setters then change texts, visibility, icon and click handlers before
 * show(). The class also carries a window screenshot helper and a stack-blur routine that returns
 * a blurred copy of a bitmap, working on packed ARGB ints split into separate channel arrays.
 */
package ir.ralronix.snaagrin.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;

import java.lang.reflect.Array;

public class DialogMessageConfirm {
    /**
     * Each value selects one card colour and icon pair in setImageViewDrawable.
     */
    public enum DialogType {
        DIALOG_MESSAGE_INFO,
        DIALOG_MESSAGE_SUCCESS,
        DIALOG_MESSAGE_WARNING,
        DIALOG_MESSAGE_DANGER
    }

    private Activity activity;
    private AlertDialog alertDialog;
    private Button btnCancel;
    private Button btnConfirm;
    private View customView;
    private CardView cardViewImage;
    private Context context;
    private DialogType dialogType;
    private ImageView imageView;
    private TextView tvDescription;
    private TextView tvTitle;

    /**
     * Uses a full-screen no-title theme, unlike the two-argument constructor, which builds the
     * dialog with the default theme.
     */
    public DialogMessageConfirm(Context context, Activity activity, DialogType dialogType, View view) {
        this.context = context;
        this.activity = activity;
        this.alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        this.customView = LayoutInflater.from(context).inflate( R.layout.dialog_message_confirm  ,null);
        // Window.FEATURE_NO_TITLE must be requested before show() installs the content.
        this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent colour, so only the layout's own background is visible.
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setView( this.customView);
        this.dialogType = dialogType;
        this.tvTitle = this.customView.findViewById(R.id.tvTitle);
        this.tvDescription = this.customView.findViewById(R.id.tvDescription);
        this.imageView = this.customView.findViewById(R.id.imageView);
        this.cardViewImage = this.customView.findViewById(R.id.cardViewImage);
        this.btnCancel = this.customView.findViewById(R.id.btnCancel);
        // The default cancel handler only dismisses; setOnCancelClick replaces it, so a
        // replacement must call dismiss() itself if the dialog should close.
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogMessageConfirm.this.dismiss();
            }
        });
        // The confirm button gets no handler here, so tapping it does nothing until
        // setOnConfirmClick is called.
        this.btnConfirm = this.customView.findViewById(R.id.btnConfirm);
        // Runs last because it reads dialogType, cardViewImage and imageView, all assigned above.
        setImageViewDrawable();
    }

    public DialogMessageConfirm(Context context, DialogType dialogType) {
        this.context = context;
        this.activity = this.activity;
        this.alertDialog = new AlertDialog.Builder(context).create();
        this.customView = LayoutInflater.from(context).inflate( R.layout.dialog_message_confirm  ,null );
        this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setView( this.customView);
        this.dialogType = dialogType;
        this.tvTitle = this.customView.findViewById(R.id.tvTitle);
        this.tvDescription = this.customView.findViewById(R.id.tvDescription);
        this.imageView = this.customView.findViewById(R.id.imageView);
        this.cardViewImage = this.customView.findViewById(R.id.cardViewImage);
        this.btnCancel = this.customView.findViewById(R.id.btnCancel);
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogMessageConfirm.this.dismiss();
            }
        });
        this.btnConfirm = this.customView.findViewById(R.id.btnConfirm);
        setImageViewDrawable();
    }

    /**
     * Each known type sets the card background colour and the icon from resources and returns; the
     * default branch leaves the layout's own colour and image unchanged.
     */
    private void setImageViewDrawable() {
        int i;
        Drawable drawable;
        switch (this.dialogType) {
            case DIALOG_MESSAGE_SUCCESS:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorSuccess));
                ImageView successImageView = this.imageView;
                Resources successResources = this.context.getResources();
                i = R.drawable.ic_dialog_message_success;
                drawable = successResources.getDrawable(i);
                successImageView.setImageDrawable(drawable);
                return;
            case DIALOG_MESSAGE_INFO:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorAccentLight));
                ImageView infoImageView = this.imageView;
                Resources infoResources = this.context.getResources();
                i = R.drawable.ic_dialog_message_info;
                drawable = infoResources.getDrawable(i);
                infoImageView.setImageDrawable(drawable);
                return;
            case DIALOG_MESSAGE_WARNING:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorWarning));
                ImageView warningImageView = this.imageView;
                Resources warningResources = this.context.getResources();
                i = R.drawable.ic_dialog_message_warning;
                drawable = warningResources.getDrawable(i);
                warningImageView.setImageDrawable(drawable);
                return;
            case DIALOG_MESSAGE_DANGER:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorDanger));
                ImageView dangerImageView = this.imageView;
                Resources dangerResources = this.context.getResources();
                i = R.drawable.ic_dialog_message_danger;
                drawable = dangerResources.getDrawable(i);
                dangerImageView.setImageDrawable(drawable);
                return;
            default:
                return;
        }
    }

    /**
     * Renders the activity's decor view through its drawing cache and crops away the rows above
     * the top of the visible display frame.
     */
    private static Bitmap takeScreenShot(Activity activity) {
        GetDisplaySize getDisplaySize = new GetDisplaySize(activity, 1, 0.0d, 6.0d, 4.0d);
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The height is the display height minus that top offset, so a 1920-pixel display with top
        // 72 yields 1848 rows starting at row 72, while the width comes from GetDisplaySize.
        int visibleHeight = height - top;
        Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, top, getDisplaySize.getWidth(), visibleHeight);
        // The crop is taken before destroyDrawingCache releases the cached bitmap it reads from.
        decorView.destroyDrawingCache();
        return screenshot;
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    // Stack blur: a horizontal pass fills the channel arrays, a vertical pass writes back into the pixels.
    public Bitmap fastblur(Bitmap bitmap, int radius) {
        // Works on a mutable copy so the bitmap passed in is not changed; a radius below 1 returns
        // null instead of a bitmap.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        // pixels, reds, greens and blues each hold one int per pixel, so memory use is four ints
        // per pixel plus the division table.
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        StringBuilder sb = new StringBuilder();
        sb.append(width);
        sb.append(" ");
        sb.append(height);
        sb.append(" ");
        sb.append(pixels.length);
        Log.e( "pix",sb.toString());
        // getPixels packs each pixel as ARGB, row by row, so pixel (x, y) is at y * width + x.
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // div is the window length; for radius 2 it is 5, covering two pixels on each side plus
        // the centre.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] limits = new int[Math.max(width, height)];
        // The triangular weights radius+1-|k| sum to (radius+1)^2; for radius 1 they are 1, 2, 1,
        // summing to 4, and halfDiv is 2. divTable maps every possible weighted sum, up to 255
        // times that total, to its average by integer division, so the inner loops look the result
        // up instead of dividing.
        int halfDiv = (div + 1) >> 1;
        int divSquare = halfDiv * halfDiv;
        int tableSize = divSquare * 256;
        int[] divTable = new int[tableSize];
        for (int k = 0; k < tableSize; k++) {
            divTable[k] = k / divSquare;
        }
        // stack is an int[div][3] ring buffer holding the red, green and blue of every pixel
        // currently inside the window.
        int[] stackDims = {div, 3};
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, stackDims);
        int radiusPlusOne = radius + 1;
        int index = 0;
        int rowOffset = 0;
        // Horizontal pass: each row is blurred from pixels into the three channel arrays, leaving
        // pixels itself untouched until the vertical pass.
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            // Seeds the window centred on x = 0: indices below 0 are clamped to the first pixel
            // and those past widthMax to the last, so edge pixels are repeated. Entries with k <=
            // 0, including the centre, go to the out sums that leave as the window moves right,
            // and k > 0 to the in sums.
            for (int k = -radius; k <= radius; k++) {
                int pixel = pixels[index + Math.min(widthMax, Math.max(k, 0))];
                int[] entry = stack[k + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            int stackPointer = radius;
            // Each step writes the current average, then slides the window by one: the sum drops
            // the out half, the oldest ring entry is replaced by the pixel radius+1 to the right,
            // the in half is added, and the entry now at the centre moves from the in sums to the
            // out sums.
            for (int x = 0; x < width; x++) {
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                // (stackPointer - radius + div) % div is the slot of the leftmost window pixel;
                // adding div keeps the operand non-negative before the modulo.
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // The clamped right-hand source column is the same for every row, so it is
                // computed on the first row and reused.
                if (y == 0) {
                    limits[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[rowOffset + limits[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];
                redOut += entry[0];
                greenOut += entry[1];
                blueOut += entry[2];
                redIn -= entry[0];
                greenIn -= entry[1];
                blueIn -= entry[2];
                index++;
            }
            rowOffset += width;
        }
        // Vertical pass: each column of the channel arrays is blurred the same way and the result
        // is written back into pixels.
        for (int x = 0; x < width; x++) {
            int k = -radius;
            int offset = k * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            // offset starts radius rows above the top and is clamped to row 0 when read; it stops
            // advancing once k reaches heightMax, which repeats the last row when the image is
            // shorter than the window.
            for (; k <= radius; k++) {
                int source = Math.max(0, offset) + x;
                int[] entry = stack[k + radius];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                int weight = radiusPlusOne - Math.abs(k);
                redSum += reds[source] * weight;
                greenSum += greens[source] * weight;
                blueSum += blues[source] * weight;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                if (k < heightMax) {
                    offset += width;
                }
            }
            int target = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // The mask keeps the original alpha byte and replaces only red, green and blue, so
                // transparency is not blurred.
                pixels[target] = pixels[target] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // limits is reused here as row offsets, already multiplied by width, for the row
                // radius+1 below y, clamped to the last row; its size is the larger of width and
                // height so it fits both passes.
                if (x == 0) {
                    limits[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int source = limits[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                redOut += entry[0];
                greenOut += entry[1];
                blueOut += entry[2];
                redIn -= entry[0];
                greenIn -= entry[1];
                blueIn -= entry[2];
                target += width;
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(width);
        sb2.append(" ");
        sb2.append(height);
        sb2.append(" ");
        sb2.append(pixels.length);
        Log.e( "pix",sb2.toString());
        // Only the copy receives the blurred pixels, and it is what the caller gets back.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    public DialogMessageConfirm setCancelText(String text) {
        this.btnCancel.setText(text);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE, letting the dialog show a single button.
     */
    public DialogMessageConfirm setCancelVisibility(int visibility) {
        this.btnCancel.setVisibility(visibility);
        return this;
    }

    public DialogMessageConfirm setConfirmText(String text) {
        this.btnConfirm.setText(text);
        return this;
    }

    public DialogMessageConfirm setConfirmVisibility(int visibility) {
        this.btnConfirm.setVisibility(visibility);
        return this;
    }

    public DialogMessageConfirm setDescription(String description) {
        this.tvDescription.setText(description);
        return this;
    }

    public DialogMessageConfirm setImageView(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
        return this;
    }

    /**
     * Replaces the dismiss-only handler set in the constructor, so the dialog stays open after a
     * tap unless the new listener dismisses it.
     */
    public DialogMessageConfirm setOnCancelClick(View.OnClickListener onClickListener) {
        this.btnCancel.setOnClickListener(onClickListener);
        return this;
    }

    public DialogMessageConfirm setOnConfirmClick(View.OnClickListener onClickListener) {
        this.btnConfirm.setOnClickListener(onClickListener);
        return this;
    }

    public DialogMessageConfirm setTitle(String title) {
        this.tvTitle.setText(title);
        return this;
    }

    public void show() {
        this.alertDialog.show();
    }
}
