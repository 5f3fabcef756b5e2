/*
 * Drives the car-entry screen of an order. Each public method starts one RetrofitHelper request,
 * runs it through RxUtil's scheduler transformer and sends the typed result to a matching
 * EntryCarView callback; on error it logs the message and shows a fixed text. The download path
 * adds a map step that writes the response body to a file under AppConfig.DOWNLOAD_PATH before the
 * view is told of completion. Every subscription, including the permission request, is passed to
 * addDisposable so the base presenter holds it.
 */
package unnamed;

import android.app.Activity;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.EntryCarInfoBean;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class OrderDetailPresenter extends RxPresenter<EntryCarContract.EntryCarView> implements EntryCarContract.EntryCarPresenter {
    private RetrofitHelper retrofitHelper;
    @Inject
    public OrderDetailPresenter(RetrofitHelper helper) {
        this.retrofitHelper=helper;
    }

    @Override
    public void queryOrderDetails(RequestBody body) {
        // Same request as the other order presenters; only the error text and the view interface
        // that receives the result differ.
        Disposable subscribe = retrofitHelper.postQueryOrderDetails(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean orderDetailBean) throws Exception {
                        mView.showOrderDetail(orderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询订单详情失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void hangUp(RequestBody body) {
        // A successful hang-up is reported through showDataResult, while reHangUp below uses
        // showDataUpdate for the same ResultDataBean type, so the view can tell the two answers
        // apart.
        Disposable subscribe = retrofitHelper.postHangUp(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultDataBean>() {
                    @Override
                    public void accept(ResultDataBean resultDataBean) throws Exception {
                        mView.showDataResult(resultDataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("挂起订单失败");
                    }
                });
       addDisposable(subscribe);
    }

    @Override
    public void reHangUp(RequestBody body) {
        Disposable subscribe = retrofitHelper.postReHangUp(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultDataBean>() {
                    @Override
                    public void accept(ResultDataBean resultDataBean) throws Exception {
                        mView.showDataUpdate(resultDataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("恢复订单失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void queryEntryCarInfo(String order_no) {
        // Unlike the body-based calls, this query takes only the order number string, and its
        // error log carries a tag naming the presenter and method.
        Disposable subscribe = retrofitHelper.queryEntryCarInfo(order_no).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EntryCarInfoBean>() {
                    @Override
                    public void accept(EntryCarInfoBean bean) throws Exception {
                        mView.showEntryCarInfo(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log("OrderDetailPresenter-queryEntryCarInfo",throwable.getMessage());
                        mView.showError("查询车辆录入信息失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void addReturnRecord(Map<String, Object> params) {
        // The parameter map is handed to RetrofitHelper as it is; the response arrives as a raw
        // ResultListBean and goes to showListResult.
        Disposable subscribe = retrofitHelper.addReturnRecord(params).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showListResult(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("增加回访记录失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void queryReturnRecord(String orderId) {
        // The record list is passed to showReturnRecords whole; an empty list is forwarded like
        // any other.
        Disposable subscribe = retrofitHelper.postReturnRecord(orderId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<ReturnRecordBean>>() {
                    @Override
                    public void accept(List<ReturnRecordBean> returnRecordBean) throws Exception {
                        mView.showReturnRecords(returnRecordBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询回访记录失败");
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * path is final because the anonymous Function below reads it to build the local file name;
     * name and path are both sent with the download request.
     */
    @Override
    public void downloadFile(String name, final String path) {
        // The map comes before compose, so the body is read and saveFile runs on the io thread
        // that made the request; only the result reaches the main thread.
        Disposable subscribe = retrofitHelper.downloadFile(name, path)
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // The suffix is a separator and the last name. For example
                        // "docs/a/report.pdf" and "report.pdf" both give "/report.pdf", which is
                        // appended to DOWNLOAD_PATH.
                        String pathSuffix = File.separator + path.substring(path.lastIndexOf(File.separator) + 1);
                        String filePathName = AppConfig.DOWNLOAD_PATH + pathSuffix;
                        // If saveFile returns null, RxJava 2's map rejects the null with a
                        // NullPointerException, so a failed write reaches the error consumer and
                        // shows the download-failure message rather than calling showEntryDone.
                        return saveFile(filePathName, responseBody);
                    }
                })
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The saved File is not used; the view is only told that the download
                        // finished.
                        mView.showEntryDone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("下载文件失败");
                    }
                });
        addDisposable(subscribe);
    }

    // Writes the response body to the given path; returns null if any I/O step fails
    private File saveFile(String filePathName, ResponseBody body) {
        try {
            // If the file is missing, its parent directories and an empty file are created first;
            // an existing file is kept, and its contents are replaced when FileOutputStream opens
            // it.
            File file = new File(filePathName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Data is copied through a 4096-byte buffer. Each read may return fewer bytes, so
                // only the bytes read are written: a 10,000-byte body could arrive as 4096, 4096
                // and 1808, with the running total logged after each chunk.
                byte[] fileReader = new byte[4096];

                // contentLength is used only in the progress log; OkHttp reports -1 when the
                // length is unknown, and the log then shows that as the total.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // A return of -1 marks the end of the stream and is the only way out of the
                    // loop apart from an exception.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    DebugLog.log("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return file;
            } catch (IOException e) {
                // A read or write failure is printed and turns into a null result; the finally
                // block still runs and closes whichever streams were opened.
                e.printStackTrace();

                return null;
            } finally {
                // The null checks cover failures that happen before both streams are assigned. An
                // IOException thrown by close here propagates to the outer catch, which also
                // yields null, even after a complete copy.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Reached when creating the file or closing a stream throws; the method then falls
            // through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the permissions; each one's result goes to the consumer.
     */
    public void getPermissions(Activity activity, Consumer<PermissionResult> consumer, String... permissions) {
        // The permission stream is subscribed with the supplied consumer, and its Disposable is
        // kept alongside the network subscriptions.
        addDisposable(new PermissionRequester(activity).requestAll(permissions).subscribe(consumer));
    }

    /**
     * Only delegates to RxPresenter; because it is declared public here, code outside the
     * presenter can register its own subscriptions.
     */
    @Override
    public void addDisposable(Disposable subscribe) {
        super.addDisposable(subscribe);
    }
}
