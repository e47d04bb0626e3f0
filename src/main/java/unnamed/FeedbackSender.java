/*
 * Builds a SENDTO intent for the mailto address, with the app name plus " feedback" as the
 * subject, then starts it from the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixbezo.magnifyingglass.R;

/**
 * Hands feedback to the device's mail app, addressed to the feedback address in the resources.
 */
public class FeedbackSender {

    public static void sendFeedback(Context context, int rating, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        // Example: rating 2 and the text "Too dark" give a body of "Rating: 2/5", a blank line,
        // then "Too dark".
        intent.putExtra(Intent.EXTRA_TEXT, "Rating: " + rating + "/5\n\n" + text);
        context.startActivity(intent);
    }
}
