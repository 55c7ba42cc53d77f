/*
 * Sends the typed comment when the send button is tapped, through the fragment's submitComment,
 * which rejects empty input.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final VideoDetailFragment fragment;

    SendClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitComment();
    }
}
