/*
 * Keeps every observer a model subscribes with, so destroy can dispose each live subscription and
 * then empty the list. Subclasses register through AddObserver, which returns the same observer so
 * it can be used inline.
 */
package dalvenix.tjtech.cc.core;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.net.model.BaseObserver;

public class BaseModel implements Model {
    protected List<BaseObserver> observers = new ArrayList<>();

    public BaseModel() {
    }

    public void destroy() {
        if (this.observers != null || this.observers.size() >= 1) {
            for (BaseObserver observer : this.observers) {
                // Skips null entries, observers that never received a disposable, and ones already
                // disposed.
                if (observer != null && observer.getDisposable() != null && !observer.getDisposable().isDisposed()) {
                    observer.getDisposable().dispose();
                }
            }

            this.observers.clear();
        }

    }

    protected BaseObserver AddObserver(BaseObserver observer) {
        observers.add(observer);
        return observer;
    }
}
