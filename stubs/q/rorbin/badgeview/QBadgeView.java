// Stand-in for BadgeView (q.rorbin.badgeview), written for this app: only the members it uses (a field of this type, never called).
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View {

    public QBadgeView(Context context) {
        super(context);
    }
}
