package com.dy.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收集订阅，在页面销毁时一并取消。
 */
public class Disposer {
    /**
     * The disposer is one-shot. After dispose() a new instance is needed to collect again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * After this, later adds are disposed at once.
     */
    public void dispose() {
        disposables.dispose();
    }
}
