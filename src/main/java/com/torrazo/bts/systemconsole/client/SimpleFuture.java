/*
 * A Future whose value is supplied by set, setException or the one-argument constructor, built on
 * an AbstractQueuedSynchronizer whose state goes from 0 through READY to DONE, or from 0 to
 * CANCELLED. Whichever of set, setException or cancel comes first wins, and later calls return
 * false. Waiting getters sleep in slices of getPushInterval and call the push hook before each
 * slice. Subclasses can override push, getPushInterval and done.
 */
package com.torrazo.bts.systemconsole.client;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 *  This is a simpler version of FutureTask.
 */
public class SimpleFuture<V> implements Future<V> {

    private final Sync sync = new Sync();

    /**
     * Constructor for SimpleFuture with no arguments.
     */
    public SimpleFuture() {}
    
    /**
     * Constructor for SimpleFuture with one argument.
     */
    public SimpleFuture(V result) {
        set(result);
    }

    // Delegate all of the Future interface methods to sync.
    
    @Override
    public boolean isCancelled() {
        return sync.innerIsCancelled();
    }

    @Override
    public boolean isDone() {
        return sync.innerIsDone();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return sync.innerCancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        // Fast path: once the future is done, innerGet returns at once without calling push.
        if (isDone()) return sync.innerGet();
        try {
            return getInternal(false, 0L);
        } catch (TimeoutException e) {
            // With timed false, getInternal never rethrows a timeout, so this catch only satisfies
            // the checked signature.
            return null;
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        if (isDone()) return sync.innerGet();
        // The deadline is absolute. For example, a 2 s timeout gives target = now + 2,000,000,000
        // ns.
        return getInternal(true, System.nanoTime() + unit.toNanos(timeout));
    }
    
    private V getInternal(boolean timed, long target)
            throws InterruptedException, ExecutionException, TimeoutException {
        final long interval = getPushInterval();
        while(true) {
            push();
            long targetDelay = timed
                    ? Math.max(target - System.nanoTime(), 0)
                    : TEN_SECONDS;
            // Each wait lasts the smaller of the time left and the push interval. With a 10 s
            // interval and a 25 s timeout, the waits are 10, 10 and 5 s, and then the timeout is
            // thrown.
            long delay = Math.min(targetDelay, interval);
            try {
                return sync.innerGet(delay);
            } catch (TimeoutException e) {
                // A sliced wait that times out only ends the call once the overall deadline has
                // passed; otherwise the loop calls push again. Comparing a difference keeps this
                // right if nanoTime wraps.
                if (timed && target - System.nanoTime() < 0L) {
                    throw e;
                }
            }
        }
    }
    
    protected void push() {
    }
    private final static long TEN_SECONDS = TimeUnit.SECONDS.toNanos(10L);
    
    protected long getPushInterval() {
        return TEN_SECONDS;
    }
    
    /**
     * Called after waiters are released, on the thread that set or cancelled the future.
     */
    protected void done() {
    }

    public boolean set(V v) {
        return sync.innerSet(v, null);
    }

    public boolean setException(Throwable t) {
        return sync.innerSet(null, t);
    }

    private final class Sync extends AbstractQueuedSynchronizer {
        /**
         * State 0 means pending. READY lasts only while innerSet writes the fields; it is also the
         * positive value tryAcquireShared returns to let a waiter through.
         */
        private static final int READY = 1;
        private static final int DONE = 2;
        private static final int CANCELLED = 4;

        private V result;
        private Throwable exception;

        boolean innerIsCancelled() {
            return (getState() == CANCELLED);
        }

        boolean innerIsDone() {
            return (getState() & (DONE | CANCELLED)) != 0;
        }

        @Override
        protected int tryAcquireShared(int ignore) {
            // Waiters get through only once the state is DONE or CANCELLED; a positive result also
            // lets other queued shared waiters through.
            return innerIsDone() ? READY : -1;
        }

        @Override
        protected boolean tryReleaseShared(int ignore) {
            return true;
        }

        V innerGet() throws InterruptedException, ExecutionException {
            acquireSharedInterruptibly(0);
            if (getState() == CANCELLED) {
                throw new CancellationException();
            }
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            return result;
        }

        V innerGet(long nanosTimeout) throws InterruptedException,
                ExecutionException, TimeoutException {
            if (!tryAcquireSharedNanos(0, nanosTimeout)) {
                throw new TimeoutException();
            }
            if (getState() == CANCELLED) {
                throw new CancellationException();
            }
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            return result;
        }

        boolean innerSet(V v, Throwable t) {
            // The compare-and-set from 0 lets only one setter win. The fields are written before
            // setState(DONE), a volatile write, so a reader that sees DONE also sees them.
            if (compareAndSetState(0, READY)) {
                result = v;
                exception = t;
                setState(DONE);
                releaseShared(0);
                done();
                return true;
            }
            return false;
        }

        boolean innerCancel(boolean mayInterruptIfRunning) {
            // Cancelling only works from the pending state; mayInterruptIfRunning is not used.
            if (compareAndSetState(0, CANCELLED)) {
                releaseShared(0);
                done();
                return true;
            }
            return false;
        }
    }
}
