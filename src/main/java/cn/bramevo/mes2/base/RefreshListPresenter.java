/*
 * Base presenter for page-numbered lists: it builds the request parameters, calls the subclass's
 * request and pushes the results into an IRefreshListView. loadList(refresh, must, div) does the
 * work; the shorter overloads fill in defaults. Across calls it keeps current_page and
 * loadFullTotalSize, the total page size requested so far, which lets a div refresh fetch every
 * loaded row in one request. When paging() is false, loadListNoPaging makes a single request with
 * no page parameters.
 */
package cn.bramevo.mes2.base;

import cn.aj.library.bean.IListData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.func.ResponseSimpleFunc;
import cn.bramevo.mes2.net.ApiObserver;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class RefreshListPresenter<V extends IRefreshListView<MultiItemEntity>> extends BasePresenter<V> {

    /**
     * The 1-based number of the last page delivered to the view.
     */
    private int current_page = 1;

    /**
     * The sum of the page sizes requested since the last refresh; a div refresh uses it as its
     * page size.
     */
    private int loadFullTotalSize;

    private ArrayList<MultiItemEntity> empty = new ArrayList<>();

    private ApiObserver apiObserver;

    /**
     * Built on first use with getPerPageSize() LoadingBean rows, then reused.
     */
    private ArrayList<MultiItemEntity> loadingList;

    @Override
    public void attach(V view) {
        super.attach(view);
        if (paging()) {
            // When paging is on, registers the default page size under the page-size key through
            // the base presenter's put.
            put(getStrPerPageSize(), getPerPageSize());
        }
    }

    protected List<MultiItemEntity> getLoadingList() {
        if (loadingList == null) {
            loadingList = new ArrayList<>();
            for (int i = 0; i < getPerPageSize(); i++) {
                loadingList.add(new BLoadingMultiItemQuickAdapter.LoadingBean());
            }
        }
        return loadingList;
    }

    public void loadList(boolean refresh, boolean must, boolean div) {
        if (apiObserver != null) {
            // The previous request's observer is finished with forceComplete before a new observer
            // replaces it.
            apiObserver.forceComplete();
        }
        if (!paging()) {
            loadListNoPaging(must);
            return;
        }
        // reload everything loaded so far when div is set
        int perPageSize = div ? (loadFullTotalSize == 0 ? getPerPageSize() : loadFullTotalSize) : getPerPageSize();
        boolean enable = true;
        int pageNo;
        if (refresh) {
            // A must refresh resets the list: it shows placeholder rows with touch and pull
            // refresh off, or clears the list and calls showLoading.
            if (must) {
                current_page = 1;
                getBindView().scrollToTop();
                if (showListLoadingView()) {
                    enable = false;
                    getBindView().touchAble(enable);
                    getBindView().setList(getLoadingList(), false, true);
                } else {
                    getBindView().setList(empty, false, true);
                    showLoading();
                }
            }
            pageNo = 1;
        } else {
            // current_page advances only on success, so a failed load more asks for the same page
            // again.
            pageNo = current_page + 1;
        }
        // enable is false only while placeholder rows are shown; in every other path pull refresh
        // is re-enabled here.
        getBindView().setPullRefreshAble(enable);
        HashMap<String, Object> parameters = getParameters();
        parameters.put(getStrCurrentPage(), pageNo);
        parameters.put(getStrPerPageSize(), perPageSize);
        // The page values go both into the query string and into the parameter map; the subclass
        // decides which one to use.
        request(String.format("?%s=%s&%s=%s", getStrCurrentPage(), pageNo, getStrPerPageSize(), perPageSize), parameters)
                .delay(must ? 300 : 0, TimeUnit.MILLISECONDS)
                .compose(transformer(apiObserver = new ApiObserver<ListDataBean>() {
                    @Override
                    public void onNext(ListDataBean bean) {
                        IRefreshListView iRefreshListView = getBindView();
                        // The view may have been detached before the response arrived.
                        if (iRefreshListView == null) {
                            return;
                        }
                        iRefreshListView.getOriginalData(bean);
                        List list = convertListData(refresh, bean);
                        if (list == null) {
                            list = empty;
                        }
                        if (refresh) {
                            // Refresh case: for example, a div refresh with a limit of 60 sets
                            // current_page to 60 / 20 = 3, so the next load more asks for page 4.
                            loadFullTotalSize = perPageSize;
                            if (div) {
                                int integer = loadFullTotalSize;
                                current_page = integer / getPerPageSize();
                            } else {
                                current_page = 1;
                            }
                            if (must && showListLoadingView()) {
                                iRefreshListView.setPullRefreshAble(true);
                            }
                            hideLoading();
                        } else {
                            // Load more case: the page counter and the requested total both move
                            // forward.
                            current_page++;
                            loadFullTotalSize += perPageSize;
                        }
                        // Marks the end of the data when the page just loaded reaches the server's
                        // total page count; for example, page 3 of 3 gives true.
                        iRefreshListView.setList(list, !refresh, (refresh ? pageNo : current_page) >= bean.getListData().getTotalPage());
                        iRefreshListView.touchAble(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Subclasses can turn off the base error handling by overriding
                        // showSuperError.
                        if (showSuperError()) {
                            super.onError(e);
                        }
                        // Only a failed refresh clears the list and calls errLoading; a failed
                        // load more keeps the rows and only reports loadFail.
                        if (refresh) {
                            if (must) {
                                getBindView().setPullRefreshAble(true);
                                getBindView().setList(empty, false, true);
                            }
                            errLoading(e);
                        }
                        getBindView().touchAble(true);
                        getBindView().loadFail(e, refresh);
                    }
                }));
    }

    /**
     * Follows the must branch of loadList, but sends no page parameters and maps the response with
     * ResponseSimpleFunc before the observer sees it.
     */
    private void loadListNoPaging(boolean must) {
        boolean enable = true;
        if (must) {
            current_page = 1;
            getBindView().scrollToTop();
            if (showListLoadingView()) {
                enable = false;
                getBindView().touchAble(enable);
                getBindView().setList(getLoadingList(), false, true);
            } else {
                getBindView().setList(empty, false, true);
                showLoading();
            }
        }
        getBindView().setPullRefreshAble(enable);
        request("", getParameters())
                .map(new ResponseSimpleFunc<>())
                .delay(must ? 300 : 0, TimeUnit.MILLISECONDS)
                .compose(transformer(apiObserver = new ApiObserver<ListDataBean>() {
                    @Override
                    public void onNext(ListDataBean bean) {
                        IRefreshListView iRefreshListView = getBindView();
                        if (iRefreshListView == null) {
                            return;
                        }
                        if (must && showListLoadingView()) {
                            iRefreshListView.setPullRefreshAble(true);
                        }
                        hideLoading();
                        // The data is always converted as a refresh, and the single-list setList
                        // marks it as complete.
                        List list = convertListData(true, bean);
                        iRefreshListView.setList((List<MultiItemEntity>) (list == null ? empty : list));
                        iRefreshListView.touchAble(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (showSuperError()) {
                            super.onError(e);
                        }
                        if (must) {
                            getBindView().setPullRefreshAble(true);
                            getBindView().setList(empty, false, true);
                        }
                        errLoading(e);
                        getBindView().touchAble(true);
                        // Always reported as a refresh failure.
                        getBindView().loadFail(e, true);
                    }
                }));
    }

    /**
     * By default returns the list inside the bean; subclasses can override it to reshape rows, and
     * refresh tells them whether the rows replace or extend the list.
     */
    protected List<MultiItemEntity> convertListData(boolean refresh, IListData<MultiItemEntity> bean) {
        return bean.getListData().getList();
    }

    /**
     * The first load is a must refresh without div.
     */
    public void firstLoading() {
        loadList(true, true);
    }

    /**
     * Refreshes with div, reloading every row loaded so far in one request.
     */
    public void refreshList(boolean must) {
        loadList(true, must, true);
    }

    public void loadList(boolean refresh) {
        loadList(refresh, false);
    }

    public void loadList(boolean refresh, boolean must) {
        loadList(refresh, must, false);
    }

    public int getPerPageSize() {
        return 20;
    }

    public String getStrCurrentPage() {
        return "page";
    }

    public String getStrPerPageSize() {
        return "limit";
    }

    public boolean paging() {
        return true;
    }

    /**
     * 网络请求
     */
    public abstract Observable request(String url, HashMap<String, Object> parameters);

    /**
     * With the default false, must loads clear the list and call showLoading instead of showing
     * placeholder rows.
     */
    public boolean showListLoadingView() {
        return false;
    }

    protected boolean showSuperError() {
        return true;
    }
}
