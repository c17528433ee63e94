/*
 * Validates a feedback form and, when every field passes, posts it as a multipart request. The
 * constructor registers this presenter on the activity, start asks the activity to set up its
 * views and listeners, and submitFeedback checks all four fields before sending anything. Each
 * field's error is set on every call, either to a translated message or to an empty string. The
 * response callback records an analytics event and shows a dialog that closes the screen on
 * success, or shows a server-provided error detail on failure.
 */
package app.feedback;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.FeedbackService;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.feedback.FeedbackActivity;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FeedbackPresenterImpl implements FeedbackPresenter {

    /**
     * Held as the interface type but cast to FeedbackActivity at every use, so any other
     * FeedbackView implementation causes a ClassCastException.
     */
    public final FeedbackView view;

    /**
     * Assigns itself to the activity's presenter field, so the activity and presenter reference
     * each other once construction finishes.
     */
    public FeedbackPresenterImpl(FeedbackView view) {
        this.view = view;
        ((FeedbackActivity) this.view).presenter = this;
    }

    @Override
    public void start() {
        ((FeedbackActivity) view).setupViews();
        ((FeedbackActivity) view).registerListeners();
    }

    /**
     * Each string must be non-null, since isEmpty is called on it; image may be null, which
     * selects the request without an image part.
     */
    @Override
    public void submitFeedback(String fullName, String email, String phone, String comment, File image) {

        // Cleared by any failed check, but all four checks still run so every field's error is
        // updated in one pass.
        boolean isFormComplete = true;

        if (fullName.isEmpty()) {
            isFormComplete = false;
            ((FeedbackActivity) view).showFullNameError(OrderCache.getInstance().getTranslation("full_name_required"));
        } else if (!AppUtilsKt.isValidName(fullName)) {
            // Only this key uses getTranslationOrDefault, with a literal English fallback; the
            // other messages use getTranslation with no default.
            isFormComplete = false;
            ((FeedbackActivity) view).showFullNameError(OrderCache.getInstance().getTranslationOrDefault("name_validation",
                    "Name fields should not accept numbers and special character."));
        } else
            ((FeedbackActivity) view).showFullNameError("");

        if (email.isEmpty()) {
            isFormComplete = false;
            ((FeedbackActivity) view).showEmailError(OrderCache.getInstance().getTranslation("email_address_required"));
        } else if (!AppUtilsKt.isValidEmail(email)) {
            isFormComplete = false;
            ((FeedbackActivity) view).showEmailError(OrderCache.getInstance().getTranslation("email_address_invalid"));
        } else
            ((FeedbackActivity) view).showEmailError("");

        if (phone.isEmpty()) {
            isFormComplete = false;
            ((FeedbackActivity) view).showPhoneNumberError(OrderCache.getInstance().getTranslation("phone_number_required"));
        } else if (!AppUtilsKt.isValidPhone(phone)) {
            isFormComplete = false;
            ((FeedbackActivity) view).showPhoneNumberError(OrderCache.getInstance().getTranslation("phone_number_invalid"));
        } else
            ((FeedbackActivity) view).showPhoneNumberError("");


        // The comment is checked only for emptiness, with no format check.
        if (comment.isEmpty()) {
            isFormComplete = false;
            ((FeedbackActivity) view).showCommentError(OrderCache.getInstance().getTranslation("comment_required"));
        } else
            ((FeedbackActivity) view).showCommentError("");

        // Nothing is sent while any field is invalid.
        if (isFormComplete) {
            FeedbackService feedbackService = new FeedbackService();
            ResponseCallback callback = new ResponseCallback() {

                @Override
                public void onSuccess(Object result) {
                    // The analytics parameter keys are these display labels, including the space
                    // in "Phone Number".
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Name", fullName);
                    params.put("Email", email);
                    params.put("Phone Number", phone);
                    params.put("Comment", comment);
                    ((FeedbackActivity) view).recordAnalyticsEvent("LeaveReview", params, null, 0.0d);
                    ((FeedbackActivity) view).showAlertDialog(
                            "",
                            OrderCache.getInstance().getTranslation("feedback_sent"),
                            OrderCache.getInstance().getTranslation("ok"),
                            new CloseFeedbackListener((FeedbackActivity) view));
                }

                @Override
                public void onError(Object result) {
                    AppUtilsKt.logObject(result);
                    String message;
                    // Only a JSONObject response is parsed; any other result shows the generic
                    // feedback_error text.
                    if (result instanceof JSONObject) {
                        try {
                            // get throws JSONException when the error key is absent, which lands
                            // in the catch and shows feedback_error.
                            Object errorObject = ((JSONObject) result).get("error");
                            // Kept when the error value is neither an object nor an array.
                            message = OrderCache.getInstance().getTranslation("an_error_occurred");
                            if (errorObject instanceof JSONObject) {
                                message = ((JSONObject) errorObject).getString("detail");
                            } else if (errorObject instanceof JSONArray) {
                                // For an array only the first element is read, so an error array
                                // holding details "A" and "B" shows "A"; an empty array throws and
                                // falls back to feedback_error.
                                JSONObject object = ((JSONArray) errorObject).getJSONObject(0);
                                message = object.getString("detail");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            message = OrderCache.getInstance().getTranslation("feedback_error");
                        }
                    } else {
                        message = OrderCache.getInstance().getTranslation("feedback_error");
                    }
                    ((FeedbackActivity) view).showErrorDialog("", message);
                }
            };
            // Each text field travels as its own text/plain part, and the type part is always
            // "Feedback".
            RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), fullName);
            RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), email);
            RequestBody phoneBody = RequestBody.create(MediaType.parse("text/plain"), phone);
            RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), "Feedback");
            RequestBody commentBody = RequestBody.create(MediaType.parse("text/plain"), comment);
            Call<ResponseBody> call;
            if (image != null) {
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), image);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", image.getName(), imageBody);
                call = feedbackService.feedbackHandler.postWithImage(HeaderProvider.instance.conceptHeaders(),
                        nameBody, emailBody, phoneBody, typeBody, commentBody, imagePart);
            } else {
                call = feedbackService.feedbackHandler.postWithoutImage(HeaderProvider.instance.conceptHeaders(),
                        nameBody, emailBody, phoneBody, typeBody, commentBody);
            }
            // The request runs asynchronously, and the callback above receives the outcome.
            feedbackService.enqueue(call, callback);
        }
    }

}
