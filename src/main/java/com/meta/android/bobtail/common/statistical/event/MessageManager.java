/*
 * Keeps failed report messages in a shared list, mirrored in storage through Message, and resends
 * them on one background thread. init loads stored messages on the single-thread executor and
 * starts a pass if any exist, and addFailureMessage saves a new message and puts it at the front.
 * Each pass holds messageLock while it walks the list. It resends messages under 30 minutes old,
 * deletes each one that succeeds, and deletes older ones without sending them. startFailureTask
 * queues another pass through MessageTaskRunnable when messages remain and no pass is running.
 */
package com.meta.android.bobtail.common.statistical.event;

import com.meta.android.bobtail.common.statistical.event.impl.EventRequest;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.RepeatCall;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageManager {

    public static final int TASK_RETRY_COUNT = 2;
    public static final long TASK_REPEAT_INTERVALS = 3 * 1000;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms. loopTask drops a message whose last failure is older than
     * this without sending it, even though Message keeps stored entries for three days.
     */
    private static final long TIME_LIMIT = 30 * 60 * 1000;

    private static final Object messageLock = new Object();
    private static final List<Message> messageList = new ArrayList<>();
    /**
     * One thread, so the init load and passes queued by startFailureTask run one after another.
     */
    private static final Executor taskExecutor = Executors.newSingleThreadExecutor();

    /**
     * True while loopTask is walking the list; startFailureTask reads it to avoid queueing a
     * second pass.
     */
    private static final AtomicBoolean loopingTask = new AtomicBoolean(false);

    public static boolean requestPlatform(Map<String, Object> params) {
        return MessageManager.postPlatform(params);
    }

    public static boolean requestLogServer(Map<String, Object> params) {
        return MessageManager.postLogServer(params);
    }

    /**
     * Saves before queuing; inserting at index 0 keeps the newest message first, the same order
     * listMessage sorts into.
     */
    public static void addFailureMessage(Message message) {
        synchronized (messageLock) {
            message.save();
            messageList.add(0, message);
        }

    }

    public static void loadMessagesAndLoop() {
        loadMessages();
    }

    public static void init() {
        taskExecutor.execute(MessageManager::loadMessagesAndLoop);
    }

    private static void loadMessages() {
        synchronized (messageLock) {
            List<Message> messages = Message.listMessage();
            if (messages != null && messages.size() > 0) {
                // A message queued by addFailureMessage is also in storage, and is queued once.
                Set<String> queuedKeys = new HashSet<>();
                for (Message message : messageList) {
                    queuedKeys.add(message.getKey());
                }
                for (Message message : messages) {
                    if (!queuedKeys.contains(message.getKey())) {
                        messageList.add(message);
                    }
                }
            }
            // loadMessages already holds messageLock, and synchronized is reentrant, so calling
            // loopTask here does not block.
            if (messageList.size() > 0 && !loopingTask.get()) {
                loopTask();
            }
        }
    }

    private static boolean postPlatform(Map<String, Object> params) {
        return EventRequest.requestPlatform(params);
    }

    private static boolean postLogServer(Map<String, Object> params) {
        return EventRequest.requestLogServer(params);
    }

    private static void loopTask() {
        // The lock is held across every network retry, so addFailureMessage and loadMessages wait
        // until the pass ends.
        synchronized (messageLock) {
            loopingTask.set(true);
            Iterator<Message> iterator = messageList.iterator();
            while (iterator.hasNext()) {
                try {
                    Message message = iterator.next();
                    long intervalTime = System.currentTimeMillis() - message.getLastFailureTime();
                    if (intervalTime < TIME_LIMIT) {
                        String destination = message.getDestination();
                        if (Message.MESSAGE_TO_PLATFORM.equals(destination)) {
                            // Copies the params for the request. ConcurrentHashMap rejects null
                            // keys and values, so a null param throws, and the catch ends the pass
                            // and leaves later messages for the next one.
                            ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>(message.getParams());
                            boolean result = RepeatCall.doWhileRetry(() -> {
                                        return requestPlatform(params);
                                    }
                                    , TASK_RETRY_COUNT, TASK_REPEAT_INTERVALS);
                            // On a false result the message stays in the list and in storage for a
                            // later pass.
                            if (result) {
                                message.remove();
                                iterator.remove();
                            }
                        } else if (Message.MESSAGE_TO_KIBANA.equals(destination)) {
                            ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>(message.getParams());
                            boolean result = RepeatCall.doWhileRetry(() -> {
                                        return requestLogServer(params);
                                    }
                                    , TASK_RETRY_COUNT, TASK_REPEAT_INTERVALS);
                            if (result) {
                                message.remove();
                                iterator.remove();
                            }
                        }
                    } else {
                        message.remove();
                        iterator.remove();
                    }
                } catch (Throwable e) {
                    // Any throw stops this pass; the flag is still reset after the loop.
                    e.printStackTrace();
                    BobtailLog.getInstance().d("loopMessageTask error", e);
                    break;
                }
            }
            loopingTask.set(false);
        }
    }

    public static void runLoopTask() {
        loopTask();
    }

    public static void startFailureTask() {
        // Checked without taking messageLock; index 0 makes MessageTaskRunnable call runLoopTask
        // on the executor.
        if (messageList.size() > 0) {
            if (!loopingTask.get()) {
                taskExecutor.execute(new MessageTaskRunnable(0));
            }
        }
    }
}
