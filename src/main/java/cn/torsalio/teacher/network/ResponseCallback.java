package cn.torsalio.teacher.network;

import android.content.Context;

import b.av;
import b.aw;
import b.i;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.util.ToastUtil;

import java.net.SocketTimeoutException;

public abstract class ResponseCallback<T extends BaseResponseModel> implements i<T> {
    public Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void a(av<T> response,aw retrofit) {
        if(response.b() != null ){
            if(response.a()){
                if(200 == response.b().code){
                    onSuccess(response.b(),retrofit);
                }else {
                    showError(response.b().code,response.b().backMessage);
                }
            }
        }



    }

    public void showError(int code,String errorMsg) {
        ToastUtil.showText(context,errorMsg);

    }

    public abstract void onSuccess(T response, aw retrofit);


    @Override
    public void a(Throwable t) {
        if(context != null ){
            if (t instanceof SocketTimeoutException) {
                showError(10000, context.getString(R.string.network_timeout_connected));
            } else {
                showError(10001, context.getString(R.string.network_not_connected));
            }
        }

    }
}
