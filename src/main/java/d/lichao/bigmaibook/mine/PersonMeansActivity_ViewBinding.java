/*
 * Binds PersonMeansActivity's views: each id is looked up in the given root, cast to its field's
 * type and assigned to that field. Four of these views also get debouncing click listeners that
 * forward to onViewClicked. unbind undoes both steps, nulling the activity's fields and detaching
 * every listener, and can run only once because target doubles as the guard.
 */
package d.lichao.bigmaibook.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.view.CircleImageView;

public class PersonMeansActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private PersonMeansActivity target;

    /**
     * Kept after binding only so unbind can remove the listener on this view.
     */
    private View headBackView;
    private View tvClearView;
    private View headPicView;

    @UiThread
    public PersonMeansActivity_ViewBinding(PersonMeansActivity target) {
        // Binds against the activity's decor view, so every id anywhere in its window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonMeansActivity_ViewBinding(final PersonMeansActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, using the description string in its error
        // message.
        view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
        target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
        headBackView = view;
        // The debouncing listener ignores rapid repeat taps before calling onViewClicked, so one
        // quick double tap does not, for example, open the picker dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call and need no stored
        // reference.
        target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'finshbtn' and method 'onViewClicked'");
        target.finshbtn = Utils.castView(view, R.id.tv_clear, "field 'finshbtn'", TextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_means_headPic, "field 'headPic' and method 'onViewClicked'");
        target.headPic = Utils.castView(view, R.id.person_means_headPic, "field 'headPic'", CircleImageView.class);
        headPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userName = Utils.findRequiredViewAsType(source, R.id.person_means_name, "field 'userName'", TextView.class);
        target.boys_radioBtn = Utils.findRequiredViewAsType(source, R.id.person_means_boys, "field 'boys_radioBtn'", RadioButton.class);
        target.grils_radioBtn = Utils.findRequiredViewAsType(source, R.id.person_means_grils, "field 'grils_radioBtn'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.person_means_radioGroup, "field 'radioGroup'", RadioGroup.class);
        // The header row gets the same forwarding listener, which is how onViewClicked receives
        // head_layout taps.
        view = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'onViewClicked'");
        target.headLayout = Utils.castView(view, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        headLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Holds the header row so unbind can detach its listener, in the same way as the three view
     * fields above.
     */
    private View headLayoutView;


    @Override
    @CallSuper
    public void unbind() {
        PersonMeansActivity target = this.target;
        // Reading target before clearing it means a second call fails fast instead of touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBack = null;
        target.headName = null;
        target.finshbtn = null;
        target.headPic = null;
        target.userName = null;
        target.boys_radioBtn = null;
        target.grils_radioBtn = null;
        target.radioGroup = null;
        target.headLayout = null;

        // Listeners are removed as well so the views no longer hold the anonymous classes that
        // reference the activity.
        headBackView.setOnClickListener(null);
        headBackView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        headPicView.setOnClickListener(null);
        headPicView = null;
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
    }
}
