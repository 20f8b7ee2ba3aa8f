/*
 * A horizontally paging photo strip that shows a list of photo ids and reports user activity
 * through one relay. Inflation builds the adapter and layout manager, turns scroll events into
 * PhotoViewed actions and attaches a snap helper. After that, bindTo supplies the ids and a
 * starting position. Photo views and bind callbacks push into the same viewActions relay, which
 * observePhotoActions exposes. When a corner radius is set, children are clipped to a rounded
 * rectangle sized during layout.
 */
package com.calbelor.ui.view.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.Savable
import com.calbelor.ui.view.R
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.recycler.nestedrecyclerview.NestedChildRecyclerView
import io.reactivex.Observable
import kotlin.properties.Delegates
import timber.log.Timber

class ImageRecyclerView(
    context: Context,
    attrs: AttributeSet
) : NestedChildRecyclerView(context, attrs), ItemView<ImageListData>, Savable,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Both are created only in onFinishInflate, so bindTo, saveState or restoreState must not run
     * before inflation finishes.
     */
    private lateinit var imageAdapter: ImageAdapter
    private lateinit var imageLayoutManager: ImageLayoutManager

    private val viewActions = PublishRelay.create<HotelPhotoViewAction>()
    /**
     * Read from the scrollAvailable attribute, defaulting to true; when false the layout manager
     * refuses horizontal scrolling.
     */
    private var pagingAvailable = true
    /**
     * Pixel radius from the roundedCornerRadius attribute; 0 disables clipping in dispatchDraw.
     */
    private var roundedCornerRadius: Float = 0f
    private var rectF = RectF()

    init {
        setHasFixedSize(true)
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ImageRecyclerView,
            0,
            0
        )
        pagingAvailable = attributes.getBoolean(R.styleable.ImageRecyclerView_scrollAvailable, true)
        roundedCornerRadius = attributes.getDimensionPixelSize(
            R.styleable.ImageRecyclerView_roundedCornerRadius,
            0
        ).toFloat()
        attributes.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Local coordinates start at 0,0 because dispatchDraw draws in the view's own space; left
        // 10, right 310, top 0, bottom 200 gives a 300 by 200 rect.
        rectF.set(0f, 0f, (right - left).toFloat(), (bottom - top).toFloat())
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clip children to a rounded rectangle when a corner radius is set
        if (roundedCornerRadius > 0) {
            val path = Path()
            // The save count lets restoreToCount drop the clip after the children draw.
            val save = canvas.save()
            path.addRoundRect(
                rectF,
                roundedCornerRadius,
                roundedCornerRadius,
                Path.Direction.CW
            )
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setHasFixedSize(true)
        imageAdapter = ImageAdapter()
        imageLayoutManager = ImageLayoutManager(context, pagingAvailable)
        layoutManager = imageLayoutManager
        adapter = imageAdapter
        // No item animations run when the whole list is replaced.
        itemAnimator = null

        // A scroll event maps to the last fully visible page, and mid-swipe NO_POSITION is
        // filtered out. The same photo can be emitted on consecutive events. Errors are logged,
        // and the subscription is disposed on destroy.
        scrollEvents()
            .map { imageLayoutManager.findLastCompletelyVisibleItemPosition() }
            .filter { it != RecyclerView.NO_POSITION }
            .map { HotelPhotoViewAction.PhotoViewed(imageAdapter.data[it]) }
            .subscribe(viewActions::accept) {
                Timber.e(it)
            }
            .keepUntilDestroy()

        // Settles each fling on a single page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    inner class ImageAdapter : RecyclerView.Adapter<PhotoViewHolder>() {

        /**
         * Every assignment, even of an equal list, triggers a full rebind.
         */
        var data: List<Long> by Delegates.observable(emptyList()) { _, _, _ ->
            notifyDataSetChanged()
        }

        init {
            // getItemId returns the photo id itself as the stable id.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return data[position]
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val view = HotelPhotoView.create(parent.context, viewActions)
            return PhotoViewHolder(view)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // The load callback reports the adapter position captured at bind time, not the photo
            // id.
            holder.view.bindTo(data[position]) {
                viewActions.accept(
                    HotelPhotoViewAction.PhotoLoaded(
                        position
                    )
                )
            }
        }
    }

    class ImageLayoutManager(
        context: Context,
        private val pagingAvailable: Boolean
    ) : LinearLayoutManager(context, HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean {
            return pagingAvailable
        }
    }

    class PhotoViewHolder(val view: HotelPhotoView) : RecyclerView.ViewHolder(view)

    override fun bindTo(model: ImageListData) {
        /**
         * Data is replaced first, so scrollToPosition targets the new list.
         */
        imageAdapter.data = model.photoIds
        scrollToPosition(model.initialPosition)
    }

    fun observePhotoActions(): Observable<HotelPhotoViewAction> {
        return viewActions
    }

    override fun saveState(): Snapshot {
        // The snapshot holds the adapter itself, and restoreState reads that adapter's current
        // data.
        return Snapshot(imageAdapter)
    }

    override fun restoreState(state: Any) {
        imageAdapter.data = (state as Snapshot).adapter.data
    }

    data class Snapshot(val adapter: ImageAdapter)
}
