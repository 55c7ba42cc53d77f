/*
 * Turns a tap on a comment row into a reply draft. The input box is prefilled with the reply label
 * and the author's name, then focused with the keyboard shown, and the comment is parked on the
 * send button's tag.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel.CommentItem;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final VideoDetailFragment fragment;

    CommentItemClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that carry no comment tag give null and are ignored, such as the header added in
        // initHeader.
        CommentItem comment = (CommentItem) view.getTag();
        if (comment != null) {
            fragment.inputEdit.setText(fragment.getString(R.string.jj10_replay) + " " + comment.username + "：");
            // The cursor is placed at the end so that typing continues after the prefix.
            fragment.inputEdit.setSelection(fragment.inputEdit.getText().toString().length());
            fragment.inputEdit.requestFocus();
            fragment.showKeyboard(fragment.inputEdit);
            // resetPaging clears this tag again.
            fragment.sendButton.setTag(comment);
        }
    }
}
