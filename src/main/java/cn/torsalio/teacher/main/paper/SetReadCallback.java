package cn.torsalio.teacher.main.paper;

import b.av;
import b.aw;
import b.i;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SetReadNoticeResponseModel;

// The outcome of marking a notice as read is ignored.
class SetReadCallback implements i<BaseResponseModel<SetReadNoticeResponseModel>> {
    final NoticeListFragment fragment;

    SetReadCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(av<BaseResponseModel<SetReadNoticeResponseModel>> response, aw call) {
    }

    @Override
    public void a(Throwable t) {
    }
}
