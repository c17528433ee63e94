/*
 * Collects feedback (a name, email, phone number, comment and at most one picked image) and hands
 * it to a FeedbackPresenter when submit is tapped or Done is pressed on the comment keyboard.
 * onCreate inflates the layout, binds the views and creates a FeedbackPresenterImpl with this
 * activity as its view; onResume calls presenter.start() each time the screen returns. imageFile
 * is the state shared by the picker result, the delete button and submit: onActivityResult sets
 * it, delete clears it and submit passes whatever it holds. Submit opens a loading dialog, which
 * the show*Error methods close whenever they display a message.
 */
package com.ixravel.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackPresenterImpl;
import app.feedback.FeedbackView;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.tan.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.add_image_label)
    public TextView addImageLabel;
    @BindView(R.id.full_name_label)
    public TextView fullNameLabel;
    @BindView(R.id.full_name_error)
    public TextView fullNameError;
    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;
    @BindView(R.id.email_address_error)
    public TextView emailAddressError;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.comment_label)
    public TextView commentLabel;
    @BindView(R.id.comment_error)
    public TextView commentError;
    @BindView(R.id.submit)
    public MaterialButton submit;
    @BindView(R.id.full_name)
    public EditText fullName;
    @BindView(R.id.email_address)
    public EditText emailAddress;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.comment)
    public EditText comment;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.email_address_container)
    public CardView emailAddressContainer;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.delete)
    public ImageButton delete;
    @BindView(R.id.upload_image)
    public Button uploadImage;
    @BindView(R.id.img_container)
    public CardView imageContainer;
    @BindView(R.id.image_empty_container)
    public LinearLayout imageEmptyContainer;
    /**
     * Null when no image is chosen; otherwise the cache copy made from a content URI on API 29 and
     * up, or a File on the picked image's own path below that.
     */
    public File imageFile = null;

    /**
     * Set in onCreate to a FeedbackPresenterImpl; setPresenter may replace it, and both onResume
     * and the submit listener call into it.
     */
    public FeedbackPresenter presenter;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a FeedbackPresenter; null
        // passes the cast and is stored.
        this.presenter = (FeedbackPresenter) presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches setRequestCode(100) in the upload listener, so results from
        // other requests skip this block and reach only super.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            ArrayList<Image> images = ImagePicker.getImages(data);

            // setMaxSize(1) caps the picker at one image, so only the first entry is read; an
            // empty list keeps the previous image and preview.
            if (!images.isEmpty()) {
                // From API 29 the picked image is read through its content URI rather than a raw
                // file path, so both the stored file and the preview branch on the same version
                // check. A content URI's path names no file: its bytes are copied to one in the
                // cache, which the upload reads.
                int SDKVersion = Build.VERSION.SDK_INT;

                if (SDKVersion >= 29) {
                    // A fixed file name in the cache directory, overwritten through
                    // REPLACE_EXISTING, means each new pick replaces the last copy instead of
                    // adding files.
                    imageFile = new File(getCacheDir(), "feedback_image");
                    // try-with-resources closes the stream whether or not the copy succeeds.
                    try (InputStream in = getContentResolver().openInputStream(images.get(0).getUri())) {
                        Files.copy(in, imageFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy leaves imageFile null, the same state as having no image,
                        // so submit passes null for it.
                        imageFile = null;
                    }
                } else {
                    imageFile = new File(images.get(0).getPath());
                }

                // The preview reads the same source the stored file came from: the URI on API 29
                // and up, the path below that.
                Glide.with(this).load(SDKVersion >= 29 ? images.get(0).getUri() : images.get(0).getPath()).into(image);
                imageContainer.setVisibility(View.VISIBLE);
                imageEmptyContainer.setVisibility(View.GONE);
            }

        }
        // Called after the image handling so the base class still receives every result, including
        // the picker's.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout and a missing one fails here.
        ButterKnife.bind(this);

        presenter = new FeedbackPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so whatever start() does repeats when the user
        // comes back from the picker or a permission dialog.
        presenter.start();
    }

    @Override
    public void setupViews() {
        // INVISIBLE hides the cart but keeps its space in the layout.
        cart.setVisibility(View.INVISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // True when the order's concept key equals this fixed key, ignoring case; it controls the
        // phone prefix, the device-id email and the hiding of the email field below.
        boolean isSpecial = OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0");

        if (CustomerStore.instance.hasCustomer()) {
            Customer customer = CustomerStore.instance.getCustomer();

            // The name field gets the first and last name joined by one space.
            fullName.setText(customer.getAttributes().getFirstName() + " " + customer.getAttributes().getLastName());

            emailAddress.setText(customer.getAttributes().getEmail());

            // When the concept check is true, the mobile's first character is dropped and the
            // concept's dialing code is put in front, e.g. dialing code "+12" and mobile "0345"
            // give "+12345". In both cases the digits pass through toArabicDigits before display.
            phoneNumber.setText(AppUtilsKt.toArabicDigits(isSpecial ? OrderCache.getInstance().getConcept().getDialingCode() + customer.getAttributes().getMobile().substring(1) : customer.getAttributes().getMobile()));

            // The fields are already filled, so focus goes straight to the comment.
            comment.requestFocus();
        } else {
            if (isSpecial) {
                // With no customer and the concept check true, the hidden email field holds a
                // generated device id, so submit passes that id as the email.
                emailAddress.setText(AppUtilsKt.generateDeviceId());
            }
            fullName.requestFocus();
        }

        // The email label and its container are hidden together; the field keeps its value and
        // submit still reads it.
        emailAddressLabel.setVisibility(isSpecial ? View.GONE : View.VISIBLE);
        emailAddressContainer.setVisibility(isSpecial ? View.GONE : View.VISIBLE);

        // After each edit, rewrites the phone field's text through toArabicDigits.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher detaches itself before setText and re-attaches afterwards, because
                // setText would otherwise fire afterTextChanged again and loop without end.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                // After the rewrite the cursor is put at the end, so further typing continues
                // after the last digit.
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
        };

        phoneNumber.addTextChangedListener(textWatcher);

        comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done on the comment keyboard acts as a submit tap and then hides the keyboard.
                // Returning true marks the action as consumed; other actions return false and keep
                // default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submit.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses what a successful pick does: the file is dropped, the preview is hidden
                // and the empty placeholder is shown.
                imageFile = null;
                imageContainer.setVisibility(View.GONE);
                imageEmptyContainer.setVisibility(View.VISIBLE);
            }
        });

        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera and storage permissions are both checked. If either is
                // missing, both are requested with code 3 and the picker is not opened.
                // onRequestPermissionsResult re-clicks this button once all are granted, which
                // then reaches the else branch.
                if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(FeedbackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(FeedbackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    // permission was not granted
                    requestPermissions(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 3);
                } else {
                    // The picker takes colors as hex strings: white for the background, status bar
                    // and toolbar, and the app's primary color for the indicator and accents.
                    String backgroundColor = AppUtilsKt.colorToHex(ContextCompat.getColor(FeedbackActivity.this, R.color.white));
                    String primaryColor = AppUtilsKt.colorToHex(AppUtilsKt.getPrimaryColor(FeedbackActivity.this));

                    // Multiple mode with a maximum of one lets a single image be chosen; request
                    // code 100 is the one onActivityResult checks for.
                    ImagePicker.with(FeedbackActivity.this)
                            .setFolderMode(true)
                            .setFolderTitle(getString(R.string.app_name))
                            .setDirectoryName(getString(R.string.app_name))
                            .setBackgroundColor(backgroundColor)
                            .setStatusBarColor(backgroundColor)
                            .setToolbarColor(backgroundColor)
                            .setIndicatorColor(primaryColor)
                            .setPrimaryColor(primaryColor)
                            .setShowNumberIndicator(false)
                            .setMultipleMode(true)
                            .setMaxSize(1)
                            .setRequestCode(100)
                            .start();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens before the presenter runs; each show*Error method that displays
                // a message closes it again.
                showLoadingDialog();

                // Every field is trimmed. The phone loses all '+' signs (e.g. " +12345 " becomes
                // "12345") and then passes through toWesternDigits. imageFile may be null.
                presenter.submitFeedback(fullName.getText().toString().trim(), emailAddress.getText().toString().trim(), AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim().replace("+", "")), comment.getText().toString().trim(), imageFile);
            }
        });
    }

    @Override
    public void trackEvent(String name, HashMap<String, String> dimensions, String label, double value) {
        // Forwards the presenter's analytics events unchanged to the base activity's
        // recordAnalyticsEvent.
        recordAnalyticsEvent(name, dimensions, label, value);
    }

    @Override
    public void registerListeners() {
        // Texts come from OrderCache translations. Keys read with getTranslationOrDefault fall
        // back to the English literal given; the keys read with getTranslation have no fallback
        // here.
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        title.setText(OrderCache.getInstance().getTranslation("feedback"));
        message.setText(OrderCache.getInstance().getTranslationOrDefault("feedback_message", "We value your opinion, so please tell us about your experience with our app or about your meal."));
        addImageLabel.setText(OrderCache.getInstance().getTranslationOrDefault("add_an_image_caps", "ADD AN IMAGE"));
        uploadImage.setText(OrderCache.getInstance().getTranslationOrDefault("upload_image_caps", "UPLOAD IMAGE"));
        fullNameLabel.setText(OrderCache.getInstance().getTranslation("full_name"));
        emailAddressLabel.setText(OrderCache.getInstance().getTranslation("email_address"));
        phoneNumberLabel.setText(OrderCache.getInstance().getTranslation("phone_number"));
        commentLabel.setText(OrderCache.getInstance().getTranslation("your_comment"));
        comment.setHint(OrderCache.getInstance().getTranslationOrDefault("tell_us_about_your_experience_here", "Tell us about your experience here"));
        submit.setText(OrderCache.getInstance().getTranslationOrDefault("send_feedback_caps", "SEND FEEDBACK"));
    }

    @Override
    public void loadData() {

    }

    /**
     * An empty msg hides the error. Any other text is shown and open dialogs are closed, including
     * the loading dialog from submit. msg must not be null, because isEmpty is called on it.
     */
    public void showFullNameError(String msg) {
        if (msg.isEmpty()) {
            fullNameError.setVisibility(View.GONE);
        } else {
            fullNameError.setText(msg);
            fullNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    /**
     * Same rule as showFullNameError, applied to the email error.
     */
    public void showEmailError(String msg) {
        if (msg.isEmpty()) {
            emailAddressError.setVisibility(View.GONE);
        } else {
            emailAddressError.setText(msg);
            emailAddressError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    /**
     * Same rule as showFullNameError, applied to the phone error.
     */
    public void showPhoneNumberError(String msg) {
        if (msg.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(msg);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    /**
     * Same rule as showFullNameError, applied to the comment error.
     */
    public void showCommentError(String msg) {
        if (msg.isEmpty()) {
            commentError.setVisibility(View.GONE);
        } else {
            commentError.setText(msg);
            commentError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The picker is reopened for request code 3, the code the upload button asks with, only
        // when every permission asked for was granted; otherwise the tap would ask again and again.
        boolean granted = grantResults.length > 0;
        // An empty grantResults array, as when the request is interrupted, counts as not granted;
        // otherwise a single denial turns granted false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // Permission is granted. Continue the action or workflow
            // in your app.
            if (requestCode == 3) uploadImage.performClick();
        }
    }
}
