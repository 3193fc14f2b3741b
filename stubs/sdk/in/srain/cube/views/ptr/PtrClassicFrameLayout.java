package in.srain.cube.views.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Replacement for the load-more fork of ultra-ptr's PtrClassicFrameLayout, with the classic header.
 * A pull down refreshes; when the list (the content view or one of its children) reaches its end
 * while load-more is allowed, onLoadMoreBegin is called once, and again only after
 * refreshComplete().
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrRefreshListener mRefreshListener;
    private View mList;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore;
    private boolean mLoadingMore;
    private boolean mAtEnd;
    private int mTotal;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        // refreshComplete() is final, but it always reaches onUIRefreshComplete.
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                mLoadingMore = false;
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator indicator) {
            }
        });
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return mCanRefresh && !(mList != null ? mList : content).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefreshBegin();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watch(mContent);
        if (mContent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) mContent;
            for (int i = 0; mList == null && i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void watch(View view) {
        if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView list, int first, int visibleCount, int totalCount) {
                    onListScrolled(first + visibleCount >= totalCount, totalCount);
                }
            });
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    RecyclerView.Adapter<?> adapter = list.getAdapter();
                    onListScrolled(!list.canScrollVertically(1), adapter == null ? 0 : adapter.getItemCount());
                }
            });
        } else {
            return;
        }
        mList = view;
    }

    /**
     * Loads more when the end is newly reached, or reached with a different item count, so that a
     * relayout of the same list does not ask again.
     */
    private void onListScrolled(boolean atEnd, int total) {
        atEnd = atEnd && total > 0;
        boolean reached = atEnd && (!mAtEnd || total != mTotal);
        mAtEnd = atEnd;
        mTotal = total;
        if (reached && mCanLoadMore && !mLoadingMore && mRefreshListener != null) {
            mLoadingMore = true;
            mRefreshListener.onLoadMoreBegin();
        }
    }

    public void setPtrRefreshListener(PtrRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * With false, pulling down does nothing.
     */
    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public interface PtrRefreshListener {
        void onRefreshBegin();

        void onLoadMoreBegin();
    }
}
