/*
 * Ends the title picker with the tapped title: the Title is taken from the row's tag, set by
 * TitleAdapter.fillItem, and returned as RESULT_OK under TitleListFragment.titleExtraKey before
 * the screen closes.
 */
package cn.torsalio.teacher.main.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.api.response.model.TitleListResponseModel;

class TitleItemClickListener implements AdapterView.OnItemClickListener {

    final TitleListFragment fragment;

    TitleItemClickListener(TitleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TitleListResponseModel.Title title = (TitleListResponseModel.Title) view.getTag();
        Intent data = new Intent();
        data.putExtra(TitleListFragment.titleExtraKey, title);
        // UserInfoFragment.onActivityResult reads this result for request code 1.
        fragment.baseActivity.setResult(Activity.RESULT_OK, data);
        fragment.finishActivity();
    }
}
