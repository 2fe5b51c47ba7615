/*
 * Observer base with empty onSubscribe and onComplete, so subclasses only supply onNext and
 * onError.
 */
package d.lichao.bigmaibook.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
