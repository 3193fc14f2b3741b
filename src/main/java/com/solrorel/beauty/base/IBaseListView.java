/*
 * Callbacks a list screen implements to end a refresh or a load-more with the fetched page.
 */
package com.solrorel.beauty.base;

import java.util.List;

public interface IBaseListView<E> {

    void stopRefresh(List<E> list);

    void stopLoadMore(List<E> list);

    void refreshComplete();
}
