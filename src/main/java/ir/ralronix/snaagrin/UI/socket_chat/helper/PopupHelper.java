/*
 * Wraps an alert dialog holding the chat item-click popup layout, built once in the constructor
 * and reused on each show.
 */
package ir.ralronix.snaagrin.UI.socket_chat.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class PopupHelper {
  private Context context;
  private View view;
  private AlertDialog alertDialog;

  public PopupHelper(Context context) {
    this.context = context;

    view = LayoutInflater.from(context).inflate(R.layout.popup_socket_chat_item_click,null);
    alertDialog = new AlertDialog.Builder(context).create();
    alertDialog.setView(view);
  }

  public void show() {
    // The isShowing check keeps repeated calls from showing the same dialog twice.
    if(!alertDialog.isShowing()){
      alertDialog.show();
    }
  }
}
