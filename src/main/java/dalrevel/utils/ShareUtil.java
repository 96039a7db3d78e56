package dalrevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShareUtil {
    /**
     * Shares the text and link through the system share sheet, with title as subject and sheet
     * title. imageUrl is a remote address and is not attached.
     */
    public static void showShare(Context context, String title, String url, String text, String imageUrl) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, url}) {
            if (part != null && part.length() > 0) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
