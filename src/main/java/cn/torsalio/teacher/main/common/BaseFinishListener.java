/*
 * Click handler that finishes the activity a PageLayout was built for.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;

class BaseFinishListener implements View.OnClickListener {
    final PageLayout pageLayout;

    BaseFinishListener(PageLayout pageLayout) {
        this.pageLayout = pageLayout;
    }

    @Override
    public void onClick(View v) {
        // activity stays null when the PageLayout context was not a BaseActivity.
        if(pageLayout.activity!=null){
            pageLayout.activity.finish();
        }

    }
}
