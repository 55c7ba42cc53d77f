package cn.torsalio.teacher.main.course;

import b.av;
import b.aw;
import b.i;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.CodeResponseModel;

/**
 * Result of the drawer record call; both success and failure are deliberately ignored.
 */
class DrawerRecordCallback implements i<BaseResponseModel<CodeResponseModel>> {

    final DrawerListFragment fragment;

    DrawerRecordCallback(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(av<BaseResponseModel<CodeResponseModel>> response, aw client) {

    }

    @Override
    public void a(Throwable t) {

    }
}
