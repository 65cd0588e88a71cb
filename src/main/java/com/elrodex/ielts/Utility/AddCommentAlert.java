/*
 * Shows a non-cancelable dialog for typing a comment, along with the logged-in user's name and
 * picture, and reports the outcome to the page that opened it through EventBus. getAlert attaches
 * the argument Bundle. The Bundle's "from" value chooses which event type dismissMe posts, and for
 * the question list the Bundle also supplies a TopicId. showDialog attaches the dialog to an
 * AppCompatActivity. onCreateView wires the send and cancel images, and onResume sizes the window
 * and sends the back key down the same cancel path.
 */
package com.elrodex.ielts.Utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.elrodex.ielts.CallBack.DismissDialogEvent;
import com.elrodex.ielts.CallBack.DismissDiscssDialogEvent;
import com.elrodex.ielts.CallBack.DismissListDialogEvent;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

public class AddCommentAlert extends DialogFragment {

    /**
     * comment is filled from the text field just before a send is dispatched; fromPage and
     * arguments are set in onCreateView and read later by the click and key handlers.
     */
    String comment = "",fromPage="";
    Bundle arguments;

    /**
     * Both type and action are matched ignoring case. A cancel posts an empty string and a send
     * posts the trimmed comment, each after dismiss(). An action that matches none of the three
     * pages dismisses nothing and posts nothing, so the dialog stays open.
     */
    private void dismissMe(String type, String action, Bundle data) {
        if (action.equalsIgnoreCase("Questions_DetailsPage")) {
            if (type.equalsIgnoreCase("CANCEL")) {
                dismiss();
                EventBus.getDefault().post(new DismissDialogEvent(""));
            }
            if (type.equalsIgnoreCase("SEND_COMMENT")) {
                dismiss();
                EventBus.getDefault().post(new DismissDialogEvent(comment));
            }
        }


        if (action.equalsIgnoreCase("Discuss_DetailsPage")) {
            if (type.equalsIgnoreCase("CANCEL")) {
                dismiss();
                EventBus.getDefault().post(new DismissDiscssDialogEvent(""));
            }
            if (type.equalsIgnoreCase("SEND_COMMENT")) {
                dismiss();
                EventBus.getDefault().post(new DismissDiscssDialogEvent(comment));
            }
        }

        // Only this page's events carry TopicId from the bundle; if the key is absent, getString
        // returns null and that null goes into the event.
        if (action.equalsIgnoreCase("Questions_LIST")) {
            if (type.equalsIgnoreCase("CANCEL")) {
                dismiss();
                EventBus.getDefault().post(new DismissListDialogEvent("", data.getString("TopicId")));
            }
            if (type.equalsIgnoreCase("SEND_COMMENT")) {
                dismiss();
                EventBus.getDefault().post(new DismissListDialogEvent(comment, data.getString("TopicId")));
            }
        }
    }

    /**
     * The Bundle is expected to hold "from" and, for Questions_LIST, "TopicId"; the fragment reads
     * them only when its view is created.
     */
    public static AddCommentAlert getAlert(Bundle data) {
        AddCommentAlert frag = new AddCommentAlert();
        try {
            frag.setArguments(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frag;
    }

    /**
     * Any exception from getUser or from the views is printed and leaves the views as inflated.
     * Glide runs only when the picture URL is non-empty, and it shows ic_user_pic until the image
     * loads, cropped to a circle.
     */
    private void loadUserData(ImageView userImageView,
                              TextView userNameTextView) {
        try {
            UserData userData = AppPreferences.getUser();
            userNameTextView.setText(userData.getName());
            if (!TextUtils.isEmpty(userData.getProfilePicture())) {
                Uri.parse(userData.getProfilePicture());
                Glide.with(getContext())
                        .load(userData.getProfilePicture())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user_pic)
                                .circleCrop()
                                .dontAnimate()
                                .priority(Priority.HIGH))
                        .into(userImageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog is non-cancelable, outside taps and the default back handling do not
        // close it, and closing goes through dismissMe.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_comment, container, false);
        try {
            arguments = getArguments();
            // Without arguments no click listener is attached, so neither image reacts and only
            // the key listener added in onResume remains.
            if (arguments != null) {
                arguments.getString("data");
                fromPage = arguments.getString("from");

                ImageView sendImg = v.findViewById(R.id.answerSendImg);
                EditText addComment = v.findViewById(R.id.answerEdt);
                ImageView cancel = v.findViewById(R.id.img_qst_cancel);
                ImageView userImageView = v.findViewById(R.id.loggedInUserImage);
                TextView userNameTextView = v.findViewById(R.id.logedin_user_name);
                loadUserData(userImageView, userNameTextView);

                sendImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is trimmed before dispatch, so a comment of only spaces is
                        // posted as an empty string, the same value a cancel sends.
                        comment = addComment.getText().toString().trim();
                        dismissMe("SEND_COMMENT", fromPage, arguments);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissMe("CANCEL", fromPage, arguments);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Window window = getDialog().getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            int width = size.x;
            // The window takes 90% of the display width, for example 972 pixels on a
            // 1080-pixel-wide screen, and its height wraps the content.
            window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed here and treated exactly like the cancel image; other keys
                    // return false so the dialog handles them as usual.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissMe("CANCEL", fromPage, arguments);
                        return true;
                    } else {
                        return false;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Activity activity) {
        try {
            // The cast requires an AppCompatActivity; any other Activity throws
            // ClassCastException, which is printed, and the dialog is not shown. The fragment is
            // added under the tag "Error".
            show(((AppCompatActivity) activity).getSupportFragmentManager(), "Error");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
