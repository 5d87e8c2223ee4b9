/*
 * Shows a top-aligned, title-less dialog listing search phrases in a vertical RecyclerView. The
 * constructor builds everything, including a fixed list of three phrases handed to
 * AdapterSearchHistoryPhrase, while show() and dismiss() only toggle the dialog.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.adapter.AdapterSearchHistoryPhrase;

import java.util.ArrayList;

public class DialogSearchHistory {
    private View customView;
    private AlertDialog alertDialog;
    private RecyclerView recyclerHistoryPhrases;


    public DialogSearchHistory(Context context) {

        alertDialog = new AlertDialog.Builder(context).create();
        // Gravity.TOP places the dialog window at the top of the screen instead of its centre.
        alertDialog.getWindow().setGravity(Gravity.TOP);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_search_history, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        recyclerHistoryPhrases = customView.findViewById(R.id.recyclerHistoryPhrases);
        recyclerHistoryPhrases.setLayoutManager(new LinearLayoutManager(context));
        // The list is created here and passed straight to the adapter, so the phrases shown are
        // exactly these three entries in this order.
        ArrayList<String> history = new ArrayList<>();
        history.add("کاریابی");
        history.add("دکتر سامان نیکو");
        history.add("مهندس سامان");
        recyclerHistoryPhrases.setAdapter(new AdapterSearchHistoryPhrase(context, history));


        alertDialog.setView(customView);
    }


    public void dismiss() {
        alertDialog.dismiss();
    }


    public void show() {
        alertDialog.show();
    }
}
