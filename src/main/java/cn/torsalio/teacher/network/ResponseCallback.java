/*
 * Adapts Retrofit's Callback so subclasses only implement onSuccess. Results are routed by the
 * code field inside BaseResponseModel rather than by HTTP status alone. Missing bodies, non-200
 * codes and transport failures all end in showError, which by default shows a toast.
 */
package cn.torsalio.teacher.network;

import android.content.Context;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.util.ToastUtil;

import java.net.SocketTimeoutException;

public abstract class ResponseCallback<T extends BaseResponseModel> implements Callback<T> {
    public Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Response<T> response,Retrofit retrofit) {
        if(response.body() != null ){
            if(response.isSuccess()){
                // A code of 200 inside the body marks success at the application level; any other
                // value shows the server's backMessage.
                if(200 == response.body().code){
                    onSuccess(response.body(),retrofit);
                }else {
                    showError(response.body().code,response.body().backMessage);
                }
            }
        }else {
            // An HTTP error status or an empty body still reaches showError, so the caller learns
            // that the request failed.
            showError(response.code(), context.getString(R.string.jj10_error_null_data));
        }
    }

    /**
     * The code is ignored by default; subclasses can override this to react to specific codes.
     */
    public void showError(int code,String errorMsg) {
        ToastUtil.showText(context,errorMsg);

    }

    public abstract void onSuccess(T response, Retrofit retrofit);


    @Override
    public void onFailure(Throwable t) {
        // Without a Context the error strings cannot be loaded, so the failure is dropped
        // silently.
        if(context != null ){
            if (t instanceof SocketTimeoutException) {
                // 10000 and 10001 are local codes, not server or HTTP codes, so overrides of
                // showError can tell a timeout from other failures.
                showError(10000, context.getString(R.string.network_timeout_connected));
            } else {
                showError(10001, context.getString(R.string.network_not_connected));
            }
        }

    }
}
