// Stand-in for androidx.databinding.BaseObservable (the data-binding runtime is not served): the base class FeedBackBean extends; no caller uses its members.
package androidx.databinding;

public class BaseObservable {
}
