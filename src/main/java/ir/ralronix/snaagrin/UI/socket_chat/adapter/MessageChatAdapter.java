/*
 * Shows a shared list of Message objects in a RecyclerView using ten row kinds: plain text, reply,
 * voice, picture and file, each in a sent and a received form. getItemViewType picks a number from
 * isMyMessage, isHaveReply and getMessage_type. onCreateViewHolder inflates the layout for that
 * number, and onBindViewHolder casts the holder back by the same number, so all three must stay in
 * step. A scroll listener added in the constructor asks a LoadMoreData listener for older messages
 * near the top of the list, and a loading flag that the caller clears through setLoaded holds back
 * repeat requests. When a row attaches, an unseen received message is reported over the socket,
 * and the row's date goes to an IDateChange listener as a Persian day and month.
 */
package ir.ralronix.snaagrin.UI.socket_chat.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.github.nkzawa.socketio.client.Socket;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.UI.socket_chat.helper.ChatPlayMp3Alert;
import ir.ralronix.snaagrin.UI.socket_chat.helper.SliderViewPagerImageChat;
import ir.ralronix.snaagrin.UI.socket_chat.object.Message;
import ir.ralronix.snaagrin.data.PharmacySocketEndpoints;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class MessageChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, popups, the clipboard, Glide and starting activities. The picture click
     * handlers cast it to Activity, so it must be an Activity for those rows.
     */
    private Context context;
    /**
     * The list this adapter feeds. The constructor attaches the load-more scroll listener to it,
     * and addMessage and scroll move it to the last row.
     */
    private RecyclerView recyclerView;
    private String TAG = MessageChatAdapter.class.getName();
    /**
     * May be null, in which case onViewAttachedToWindow sends no seen events.
     */
    private Socket socket;
    /**
     * Sent with every seen event so the server can tell which conversation the message id belongs
     * to.
     */
    private String room_id = "";
    /**
     * Held by reference, not copied, so the caller and this adapter share one list. Any change the
     * caller makes outside the mutator methods needs its own notify call.
     */
    private ArrayList<Message> messages;
    //for more load data
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * Refreshed from the layout manager on every scroll callback.
     */
    private int totalItemCount;
    /**
     * First fully or partly visible adapter position, read on every scroll. It is -1 when the list
     * has no rows.
     */
    private int firstVisibleItem;
    /**
     * A load is requested while the first visible position is below this value, which means
     * positions 0 to 4.
     */
    private int visibleThreshold = 5;
    /**
     * Optional. When it is null, date labels are worked out but not delivered.
     */
    private IDateChange iDateChange;
    /**
     * When true, the first scroll callback is kept from requesting a load. The listener clears it
     * after that callback, so later callbacks are not affected.
     */
    private boolean isFirstTim;

    /**
     * The scroll listener is added only if the RecyclerView already has a LinearLayoutManager. Set
     * the layout manager before building this adapter, or load-more never fires.
     */
    public MessageChatAdapter(boolean isFirstTim, RecyclerView recyclerView, ArrayList<Message> messages, Context context,
                              Socket socket, String room_id) {
        this.messages = messages;
        this.context = context;
        this.recyclerView = recyclerView;
        this.socket = socket;
        this.room_id = room_id;
        this.isFirstTim = isFirstTim;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (!loading && !MessageChatAdapter.this.isFirstTim) {
                        if ((firstVisibleItem - visibleThreshold) < 0) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered. Without a listener and a
                            // later setLoaded call, no further request is ever made.
                            loading = true;
                        }
                    }
                    // Cleared after every callback, whether or not a load was requested, so the
                    // skip covers only the first callback.
                    MessageChatAdapter.this.isFirstTim = false;
                }
            });
        }
    }

    /**
     * Linear scan in list order. It returns the first message whose id matches, so with duplicate
     * ids only the earliest one is found. It returns null when there is no match.
     */
    private Message findMessageWithId(int id) {
        for (Message message : messages)
            if (message.getId() == id)
                return message;
        return null;
    }

    /**
     * Appends the message, redraws every row and scrolls to the new last row. The add comes before
     * the try body's other steps, so a failed refresh or scroll leaves the message in the list,
     * and the exception is only printed.
     */
    public void addMessage(Message message) {
        try {
            messages.add(message);
            notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts at the given index, for example 0 to put an older message above the rest, and
     * redraws all rows without scrolling. An index greater than the list size throws, and that
     * exception is not caught here.
     */
    public void addMessageWithoutScroll(Message message, int index) {
        messages.add(index, message);
        notifyDataSetChanged();
    }

    /**
     * Replaces the text of the first message with this id and redraws all rows. An unknown id is
     * only logged.
     */
    public void edit(int id, String text) {
        Log.d(TAG, "seen: " + id);
        Message message = findMessageWithId(id);
        if (message != null) {
            Log.d(TAG, "edit: is not null " + message.getMessage());
            message.setMessage(text);
            notifyDataSetChanged();
        } else
            Log.d(TAG, "edit: is  null ");

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        if (messages.get(position).isMyMessage()) {
            viewType = 0;
            if (messages.get(position).isHaveReply())
                viewType = 2;
            if (messages.get(position).getMessage_type().equals("voice"))
                viewType = 4;
            if (messages.get(position).getMessage_type().equals("picture"))
                viewType = 6;
            if (messages.get(position).getMessage_type().equals("file"))
                viewType = 8;

        } else {
            if (messages.get(position).isHaveReply())
                viewType = 3;
            if (messages.get(position).getMessage_type().equals("voice"))
                viewType = 5;
            if (messages.get(position).getMessage_type().equals("picture"))
                viewType = 7;
            if (messages.get(position).getMessage_type().equals("file"))
                viewType = 9;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured by the click listeners below, so menu actions and downloads work on the message
        // that was bound when the listener was set.
        Message item = messages.get(position);
        if (holder.getItemViewType() == 0) {
            MyChatHolder holder1 = (MyChatHolder) holder;
            // Concatenating with an empty string shows a null message as the text null instead of
            // throwing.
            holder1.message.setText(item.getMessage() + "");
            // If the date contains Z, characters 11 to 18 are shown; otherwise everything from
            // index 11 on. Example: yyyy-MM-ddTHH:mm:ss.SSSZ gives HH:mm:ss. If the string is
            // shorter than 19 characters, the catch falls back to the tail. A string shorter than
            // 11 characters still throws from that fallback.
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");

            }
            // A value of 1 shows the double-check icon; any other value shows the single check.
            if (item.getIsSeen() == 1)
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_two));
            else
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_one));
            // A tap on a sent row opens a popup menu, anchored at the time label, with edit, copy
            // and reply actions.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder1.time);

                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu_chat_click_message, popup.getMenu());
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item1) {
                            switch (item1.getItemId()) {
                                case R.id.edit:
                                    // Goes through the static iChatUtils field on ChatActivity,
                                    // which must be set before the user picks this action.
                                    ChatActivity.iChatUtils.onEdit(item, "ویرایش پیام");
                                    break;
                                case R.id.copy:
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the text shown in the row, not the raw field, so a
                                    // null message is copied as the text null.
                                    ClipData clip = ClipData.newPlainText("متن", holder1.message.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(context, "در کلیپ برد کپی شد.", Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.reply:
                                    ChatActivity.iChatUtils.onReply(item, "پاسخ به پیام");
                                    break;
                            }
                            return false;
                        }
                    });
                }
            });

        } else if (holder.getItemViewType() == 1) {
            OtherChatHolder holder1 = (OtherChatHolder) holder;
            holder1.message.setText(item.getMessage() + "");
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            // Received rows use the other menu, which is handled for copy and reply only.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder1.time);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu_chat_click_message_other, popup.getMenu());
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item1) {
                            switch (item1.getItemId()) {
                                case R.id.copy:
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("متن", holder1.message.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(context, "در کلیپ برد کپی شد.", Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.reply:
                                    ChatActivity.iChatUtils.onReply(item, "پاسخ به پیام");
                                    break;
                            }
                            return false;
                        }
                    });
                }
            });

        } else if (holder.getItemViewType() == 2) {
            // Reply row for a sent message. It shows the quoted reply text above the message and,
            // like the plain sent row, offers edit, copy and reply.
            MyReplyChatHolder holder1 = (MyReplyChatHolder) holder;
            holder1.message.setText(item.getMessage() + "");
            // Shows the reply field with an empty string appended, so a missing quote is shown as
            // null.
            holder1.tvReply.setText(item.getReply() + "");
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            if (item.getIsSeen() == 1)
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_two));
            else
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_one));
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder1.time);

                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu_chat_click_message, popup.getMenu());
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item1) {
                            switch (item1.getItemId()) {
                                case R.id.edit:
                                    ChatActivity.iChatUtils.onEdit(item, "ویرایش پیام");
                                    break;
                                case R.id.copy:
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("متن", holder1.message.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(context, "در کلیپ برد کپی شد.", Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.reply:
                                    ChatActivity.iChatUtils.onReply(item, "پاسخ به پیام");
                                    break;
                            }
                            return false;
                        }
                    });
                }
            });

        } else if (holder.getItemViewType() == 3) {
            // Reply row for a received message. It has no seen icon and uses the menu without
            // edit.
            OtherReplyChatHolder holder1 = (OtherReplyChatHolder) holder;
            holder1.message.setText(item.getMessage() + "");
            holder1.tvReply.setText(item.getReply() + "");
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder1.time);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu_chat_click_message_other, popup.getMenu());
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item1) {
                            switch (item1.getItemId()) {
                                case R.id.copy:
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("متن", holder1.message.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(context, "در کلیپ برد کپی شد.", Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.reply:
                                    ChatActivity.iChatUtils.onReply(item, "پاسخ به پیام");
                                    break;
                            }
                            return false;
                        }
                    });
                }
            });

        } else if (holder.getItemViewType() == 4) {
            MyChatVoiceHolder holder1 = (MyChatVoiceHolder) holder;
            // Voice rows show a fixed label. The message field holds the audio source, which is
            // passed to ChatPlayMp3Alert when the play area is tapped.
            holder1.message.setText("پیام صوتی");
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            holder1.linearPlayVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ChatPlayMp3Alert(context, item.getMessage()).show();
                }
            });
            // Only sent voice rows show seen state; the received voice holder has no seen icon.
            if (item.getIsSeen() == 1) {
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_two));
            } else {
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_one));
            }
        } else if (holder.getItemViewType() == 5) {
            OtherChatVoiceHolder holder1 = (OtherChatVoiceHolder) holder;
            holder1.message.setText("پیام صوتی");
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            holder1.linearPlayVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ChatPlayMp3Alert(context, item.getMessage()).show();
                }
            });
        } else if (holder.getItemViewType() == 6) {
            MyChatPictureHolder holder1 = (MyChatPictureHolder) holder;
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            // For picture rows the message field is a path. It is appended to the fixed server
            // prefix and passed through App.getPictureUrl, then loaded into the thumbnail.
            Glide.with(context).
                    load(App.getPictureUrl("https://chat-server.example" + item.getMessage() + ""))
                    .into(holder1.imageView);
            // A one-item list with the same URL feeds the full-screen viewer, so the viewer shows
            // only this picture.
            ArrayList<String> list = new ArrayList<>();
            list.add(App.getPictureUrl("https://chat-server.example" + item.getMessage()));
            holder1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageAdapterMessageChat adapter = new ImageAdapterMessageChat(context, list);
                    // Casts the context to Activity, which throws ClassCastException if the
                    // adapter was given a non-Activity context.
                    new SliderViewPagerImageChat((Activity) context, adapter).show();
                }
            });

            if (item.getIsSeen() == 1)
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_two));
            else
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_one));
        } else if (holder.getItemViewType() == 7) {
            // Received picture row. It loads and opens the picture the same way as the sent form,
            // but shows no seen icon.
            OtherChatPictureHolder holder1 = (OtherChatPictureHolder) holder;
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            Glide.with(context).
                    load(App.getPictureUrl("https://chat-server.example" + item.getMessage() + ""))
                    .into(holder1.imageView);
            ArrayList<String> list = new ArrayList<>();
            list.add(App.getPictureUrl("https://chat-server.example" + item.getMessage()));
            holder1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageAdapterMessageChat adapter = new ImageAdapterMessageChat(context, list);
                    new SliderViewPagerImageChat((Activity) context, adapter).show();
                }
            });
        } else if (holder.getItemViewType() == 8) {
            MyChatFileHolder holder1 = (MyChatFileHolder) holder;
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            if (item.getIsSeen() == 1)
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_two));
            else
                holder1.imageViewSeen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_chat_one));
            // Shows only the file name after the last slash. Example: /files/a/report.pdf gives
            // report.pdf. With no slash, lastIndexOf returns -1, so the whole string is shown.
            holder1.message.setText(item.getMessage().substring(item.getMessage().lastIndexOf("/") + 1));
            holder1.imageViewFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Downloads are saved into a fixed subfolder of the shared public Downloads
                    // directory.
                    String path = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/pharmacy/";
                    String fileName = item.getMessage().substring(item.getMessage().lastIndexOf("/") + 1);
                    Log.d(TAG, "onClick: " + fileName);
                    holder1.progressBar.setVisibility(View.VISIBLE);
                    // The server base loses one trailing slash before the message path, which
                    // begins with a slash, is appended. This keeps the joined URL from having a
                    // double slash. Only a single trailing slash is removed.
                    AndroidNetworking.download(App.getServer().replaceFirst("/$", "") + item.getMessage(), path, fileName)
                            .setTag("downloadTest")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .setDownloadProgressListener(new DownloadProgressListener() {
                                @Override
                                public void onProgress(long bytesDownloaded, long totalBytes) {
                                    // Progress is only logged; the row shows an indeterminate
                                    // progress bar from the click until the download completes or
                                    // fails.
                                    Log.d(TAG, "onProgress: " + bytesDownloaded + "_" + totalBytes);
                                }
                            })
                            .startDownload(new DownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    Log.d(TAG, "onDownloadComplete: Done!!!!!!");
                                    // The progress bar belongs to the holder captured at bind
                                    // time. If the row was recycled during the download, the bar
                                    // that gets hidden belongs to whatever message that holder now
                                    // shows.
                                    holder1.progressBar.setVisibility(View.INVISIBLE);
                                    try {
                                        File file = new File(path, fileName);
                                        // The extension runs from the last dot, dot included. A
                                        // name without a dot makes substring(-1) throw. The catch
                                        // below handles that, so the file is saved but not opened.
                                        String extension = fileName.substring(fileName.lastIndexOf("."));
                                        String mimeType = "";
                                        if (extension.contains("jpg") || extension.contains("jpeg") || extension.contains("png"))
                                            mimeType = "image/*";
                                        else
                                            mimeType = "*/*";
                                        if (extension.contains("mp3"))
                                            mimeType = "audio/*";
                                        if (extension.contains("mp4") || extension.contains("avi") || extension.contains("mpeg"))
                                            mimeType = "video/*";
                                        // The authority must match a FileProvider declared for the
                                        // app, and the file must sit under a path that provider
                                        // exposes. Otherwise getUriForFile throws
                                        // IllegalArgumentException, which the catch below handles,
                                        // so nothing opens.
                                        Uri fileUri = FileProvider.getUriForFile(context, "ir.ralronix.snaagrin", file);

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(fileUri, mimeType);
                                        // NEW_TASK lets the viewer start from a non-Activity
                                        // context, and the read grant lets the receiving app open
                                        // the content URI.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.startActivity(intent);
                                    } catch (Exception x) {
                                        x.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    // On failure the bar is hidden and the error body is logged;
                                    // the user gets no message.
                                    holder1.progressBar.setVisibility(View.INVISIBLE);
                                    Log.d(TAG, "onError: " + error.getErrorBody());
                                }
                            });
                }
            });
        } else if (holder.getItemViewType() == 9) {
            // Received file row. Download and open work the same as in the sent form, but there is
            // no seen icon.
            OtherChatFileHolder holder1 = (OtherChatFileHolder) holder;
            try {
                if (item.getDate().contains("Z"))
                    holder1.time.setText(item.getDate().substring(11, 19) + "");
                else
                    holder1.time.setText(item.getDate().substring(11) + "");
            } catch (Exception e) {
                holder1.time.setText(item.getDate().substring(11) + "");
            }
            holder1.message.setText(item.getMessage().substring(item.getMessage().lastIndexOf("/") + 1));
            holder1.imageViewFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/pharmacy/";
                    String fileName = item.getMessage().substring(item.getMessage().lastIndexOf("/") + 1);
                    Log.d(TAG, "onClick: " + fileName);
                    holder1.progressBar.setVisibility(View.VISIBLE);
                    // Same URL rule as the sent file row: the server base loses one trailing
                    // slash, then the message path is appended.
                    AndroidNetworking.download(App.getServer().replaceFirst("/$", "") + item.getMessage(), path, fileName)
                            .setTag("downloadTest")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .setDownloadProgressListener(new DownloadProgressListener() {
                                @Override
                                public void onProgress(long bytesDownloaded, long totalBytes) {
                                    Log.d(TAG, "onProgress: " + bytesDownloaded + "_" + totalBytes);
                                }
                            })
                            .startDownload(new DownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    Log.d(TAG, "onDownloadComplete: Done!!!!!!");
                                    holder1.progressBar.setVisibility(View.INVISIBLE);
                                    try {
                                        File file = new File(path, fileName);
                                        // As in the sent form, a name without a dot throws here,
                                        // and the catch stops the file from opening.
                                        String extension = fileName.substring(fileName.lastIndexOf("."));
                                        String mimeType = "";
                                        if (extension.contains("jpg") || extension.contains("jpeg") || extension.contains("png"))
                                            mimeType = "image/*";
                                        else
                                            mimeType = "*/*";
                                        if (extension.contains("mp3"))
                                            mimeType = "audio/*";
                                        if (extension.contains("mp4") || extension.contains("avi") || extension.contains("mpeg"))
                                            mimeType = "video/*";
                                        // Same provider authority as the sent file row. A mismatch
                                        // lands in the catch below.
                                        Uri fileUri = FileProvider.getUriForFile(context, "ir.ralronix.snaagrin", file);

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(fileUri, mimeType);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.startActivity(intent);
                                    } catch (Exception x) {
                                        x.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    holder1.progressBar.setVisibility(View.INVISIBLE);
                                    Log.d(TAG, "onError: " + error.getErrorBody());
                                }
                            });
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MyChatHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_me, parent, false));
            case 1:
                return new OtherChatHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_other, parent, false));
            case 2:
                return new MyReplyChatHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_me_reply, parent, false));
            case 3:
                return new OtherReplyChatHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_other_reply, parent, false));
            case 4:
                return new MyChatVoiceHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_me_voice, parent, false));
            case 5:
                return new OtherChatVoiceHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_other_voice, parent, false));
            case 6:
                return new MyChatPictureHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_me_picture, parent, false));
            case 7:
                return new OtherChatPictureHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_other_picture, parent, false));
            case 8:
                return new MyChatFileHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_me_file, parent, false));
            case 9:
                return new OtherChatFileHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_socket_chat_other_file, parent, false));
        }
        // Reached only for a view type that getItemViewType does not return.
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!messages.get(holder.getAdapterPosition()).isMyMessage()) {
            // Only received messages with isSeen 0 are reported, and only when a socket exists.
            // The local isSeen value is not changed here, so each reattach sends the event again
            // until the list is updated.
            if (socket != null)
                if (messages.get(holder.getAdapterPosition()).getIsSeen() == 0)
                    socket.emit(PharmacySocketEndpoints.TAG_EMIT_USER_SEE_MESSAGE_PHARMACY_ADMIN, room_id, messages.get(holder.getAdapterPosition()).getId());
        }
        String date = messages.get(holder.getAdapterPosition()).getDate();
        // Reads the first ten characters as yyyy-MM-dd. One is subtracted from the month because
        // GregorianCalendar months start at zero. A non-numeric or too-short date throws
        // NumberFormatException or StringIndexOutOfBoundsException, which are not caught here.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7)) - 1;
        int day = Integer.parseInt(date.substring(8, 10));

        PersianCalendar persianCalendar = new PersianCalendar();
        // Noon keeps the instant inside the same calendar day even if a time-zone shift moves it
        // by a few hours, so the Persian conversion gets the intended day.
        persianCalendar.setTimeInMillis(new GregorianCalendar(year, month, day, 12, 0).getTimeInMillis());
        // The label is the Persian day number, a space and the Persian month name, and the flag is
        // always true from this adapter.
        if (iDateChange != null)
            iDateChange.onDateChanged(persianCalendar.getPersianDay() + " " + persianCalendar.getPersianMonthName(), true);
    }

    /**
     * Redraws all rows and scrolls to the last one. Any exception from scrolling is printed and
     * ignored.
     */
    public void scroll() {
        notifyDataSetChanged();
        try {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first message with this id as seen, which swaps in the double-check icon on the
     * next bind. An unknown id is only logged.
     */
    public void seen(int id) {
        Log.d(TAG, "seen: " + id);
        Message message = findMessageWithId(id);
        if (message != null) {
            Log.d(TAG, "seen: is not null " + message.getMessage());
            message.setIsSeen(1);
            notifyDataSetChanged();
        } else
            Log.d(TAG, "seen: is  null ");
    }

    /**
     * Must be called once a load-more request has been handled. Until then, the scroll listener
     * sends no more requests.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Called on the UI thread from the scroll listener. The listener should fetch older messages,
     * insert them, and then call setLoaded.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Optional receiver for the date label produced each time a row attaches.
     */
    public void setiDateChange(IDateChange iDateChange) {
        this.iDateChange = iDateChange;
    }

    /**
     * Shared base with no views of its own. Every row holder extends it so the adapter can work
     * with one holder type.
     */
    public class Holder extends RecyclerView.ViewHolder {


        public Holder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Sent voice row. The click handler goes on the play area, and the seen icon is updated in the
     * same way as for text rows.
     */
    public class MyChatVoiceHolder extends Holder {
        public TextView message;
        public TextView time;
        public ImageView imageViewSeen;
        public ImageView imageViewPlay;
        public LinearLayout linearPlayVoice;

        public MyChatVoiceHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);
            imageViewSeen = itemView.findViewById(R.id.imageViewSeen);
            imageViewPlay = itemView.findViewById(R.id.imageViewPlay);
            linearPlayVoice = itemView.findViewById(R.id.linearPlayVoice);
        }
    }

    /**
     * Sent picture row. Binding sets the time, the thumbnail, the viewer click and the seen icon.
     */
    public class MyChatPictureHolder extends Holder {
        public TextView message;
        private TextView time;
        private ImageView imageViewSeen;
        private ImageView imageView;

        public MyChatPictureHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);
            imageViewSeen = itemView.findViewById(R.id.imageViewSeen);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Received picture row. It has no seen icon.
     */
    public class OtherChatPictureHolder extends Holder {
        private TextView message;
        private TextView time;
        private ImageView imageView;

        OtherChatPictureHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);

            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Received voice row. It has no seen icon.
     */
    public class OtherChatVoiceHolder extends Holder {
        private TextView message;
        private TextView time;
        private ImageView imageViewPlay;
        private LinearLayout linearPlayVoice;

        OtherChatVoiceHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);
            imageViewPlay = itemView.findViewById(R.id.imageViewPlay);
            linearPlayVoice = itemView.findViewById(R.id.linearPlayVoice);
        }
    }

    /**
     * Sent file row. The progress bar is shown while a download runs from a tap on the file icon.
     */
    public class MyChatFileHolder extends Holder {
        private TextView message;
        private TextView time;
        private ImageView imageViewSeen;
        private ImageView imageViewFile;
        private ProgressBar progressBar;

        MyChatFileHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);
            imageViewSeen = itemView.findViewById(R.id.imageViewSeen);
            imageViewFile = itemView.findViewById(R.id.imageViewFile);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Received file row. It has no seen icon.
     */
    public class OtherChatFileHolder extends Holder {
        private TextView message;
        private TextView time;
        private ImageView imageViewFile;
        private ProgressBar progressBar;

        OtherChatFileHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);
            imageViewFile = itemView.findViewById(R.id.imageViewFile);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Received reply row. It shows the quoted text in its own view next to the message.
     */
    public class OtherReplyChatHolder extends Holder {
        public TextView time;
        public TextView tvReply;
        public TextView message;

        public OtherReplyChatHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tvTime);
            tvReply = itemView.findViewById(R.id.tvReplyMessage);
            message = itemView.findViewById(R.id.tvMessage);

        }
    }

    /**
     * Sent reply row. It has the quoted text, the message, the time and the seen icon.
     */
    public class MyReplyChatHolder extends Holder {
        public TextView time;
        public ImageView imageViewSeen;
        public TextView tvReply;
        public TextView message;

        public MyReplyChatHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tvTime);
            imageViewSeen = itemView.findViewById(R.id.imageViewSeen);
            tvReply = itemView.findViewById(R.id.tvReplyMessage);
            message = itemView.findViewById(R.id.tvMessage);
        }
    }

    /**
     * Received plain text row. It has only the time and message views.
     */
    public class OtherChatHolder extends Holder {
        public TextView time;
        public TextView message;

        public OtherChatHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tvTime);
            message = itemView.findViewById(R.id.tvMessage);
        }
    }

    /**
     * Sent plain text row. It has the message, the time and the seen icon.
     */
    public class MyChatHolder extends Holder {
        public TextView message;
        public TextView time;
        public ImageView imageViewSeen;

        public MyChatHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tvMessage);
            time = itemView.findViewById(R.id.tvTime);
            imageViewSeen = itemView.findViewById(R.id.imageViewSeen);
        }
    }


    /**
     * Callback for the date of the row that just attached, given as a display label plus a flag
     * saying whether it is in Persian form.
     */
    public interface IDateChange {
        void onDateChanged(String date, boolean isPersian);
    }
}
