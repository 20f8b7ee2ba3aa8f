/*
 * Describes one pending subscription action: a task type from the TaskType set, the id of the
 * ticket or direction it acts on, a source, and an optional reference screen. The constructor sets
 * every field except the checked flag, and no setters exist for them. The checked flag starts
 * false and is the only state that can change after construction.
 */
package ru.cyvatix.subscriptions;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubscriptionTask {
	public static final int TICKET_SUBSCRIBING_TASK = 1;
	public static final int TICKET_UNSUBSCRIBING_TASK = 2;
	public static final int MARK_DIRECTION_AS_READ_TASK = 6;
	public static final int DIRECTION_SUBSCRIBING_TASK = 11;
	public static final int DIRECTION_UNSUBSCRIBING_TASK = 12;

	/**
	 * The IntDef is kept only in source, so lint flags ints outside the five constants, but at
	 * runtime any int is accepted.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({TICKET_SUBSCRIBING_TASK, TICKET_UNSUBSCRIBING_TASK, MARK_DIRECTION_AS_READ_TASK, DIRECTION_SUBSCRIBING_TASK, DIRECTION_UNSUBSCRIBING_TASK})
	public @interface TaskType {
	}

	private boolean mChecked;

	@TaskType
	private int mActionType;

	private String mId;

	private String mSource;

	@Nullable
	private String mReferenceScreen;

	public SubscriptionTask(@TaskType int actionType, String trId, String source, @Nullable String referenceScreen) {
		mReferenceScreen = referenceScreen;
		mActionType = actionType;
		mId = trId;
		mSource = source;
	}

	public String getId() {
		return mId;
	}

	@TaskType
	public int getTaskType() {
		return mActionType;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
	}

	public String getSource() {
		return mSource;
	}

	@Nullable
	public String getReferenceScreen() {
		return mReferenceScreen;
	}
}
