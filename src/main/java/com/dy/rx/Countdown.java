/*
 * Two RxJava helpers. schedule subscribes on the io scheduler and delivers on the main thread;
 * start emits a countdown on the main thread.
 */
package com.dy.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class Countdown {

    /**
     * 在后台线程订阅，结果回到主线程。
     */
    public static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 倒计时：每秒发出一次，依次为 count, count-1 … 0，在主线程上。每一步都在上一步之后延时一秒
     * （interval 按 System.currentTimeMillis 补偿漂移，与主线程 Handler 的时钟不一定一致）。
     */
    public static Observable<Integer> start(final int count) {
        // range(0, count + 1) gives ticks 0..count. concatMap subscribes to each delayed value
        // only after the previous one completes, so the delays add up. For count 3, the values 3,
        // 2, 1, 0 arrive at 0, 1, 2 and 3 seconds. A count of -1 gives an empty sequence; below
        // that, range throws.
        return Observable.range(0, count + 1)
                .concatMap(new Function<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> apply(Integer tick) {
                        return Observable.just(count - tick)
                                .delay(tick == 0 ? 0 : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
                    }
                });
    }
}
