/*
 * Shows one paper for a notice item and lets the user reply to it. Arguments built by
 * createArguments carry the item and an int type. onActivityCreated sets up the title bar and
 * calls loadContent, which fetches either the reply paper (type 2) or the paper content; both
 * callbacks end in showPaper, which stores the result in paper. The reply button waits for paper,
 * then loadReplyInfo fetches prefill text, showReplyDialog opens the dialog, and submitReply
 * validates the input before postReply sends it. Every request opens a progress dialog that its
 * callback closes.
 */
package cn.torsalio.teacher.main.paper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.PaperInfoRequestModel;
import cn.torsalio.teacher.api.request.model.PaperReplyInfoRequestModel;
import cn.torsalio.teacher.api.request.model.ReplyPaperRequestModel;
import cn.torsalio.teacher.api.request.model.ReplyPaperInfoRequestModel;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.api.response.model.PaperResponseModel;
import cn.torsalio.teacher.api.response.model.ReplyPaperInfoResponseModel;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.ui.base.BaseFragment;

public class PaperDetailFragment extends BaseFragment
{

	private static final String ARG_ITEM = PaperDetailFragment.class.getName();

	/**
	 * The class name serves as the item key, and appending "type" keeps the type key distinct from
	 * it.
	 */
	private static final String ARG_TYPE = PaperDetailFragment.class.getName() + "type";

	private PageLayout contentLayout;

	private TextView titleView;
	private TextView senderView;
	private TextView timeView;
	private TextView infoView;
	private PaperListResponseModel.NoticeItem notice;
	/**
	 * Package-visible so DismissClickListener can close the dialog; it is replaced each time
	 * showReplyDialog runs.
	 */
	AlertDialog replyDialog;
	/**
	 * Null until showPaper receives data. ReplyClickListener ignores taps while it is null, and
	 * postReply reads its authorId.
	 */
	PaperResponseModel paper;
	private int type;

	public static PaperDetailFragment newInstance()
	{

		return new PaperDetailFragment();
	}

	public static Bundle createArguments(final PaperListResponseModel.NoticeItem item, final int type)
	{

		final Bundle args = new Bundle();
		args.putParcelable(ARG_ITEM, item);
		args.putInt(ARG_TYPE, type);
		return args;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Arguments are the ones CommActivity hands in through setArguments.
		Bundle arguments = getArguments();
		// Without arguments, notice stays null and type stays 0, which selects the paper-content
		// path.
		if (arguments != null)
		{
			notice = (PaperListResponseModel.NoticeItem) arguments.get(ARG_ITEM);
			type = arguments.getInt(ARG_TYPE);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{

		// The inflated page is placed inside PageLayout, and the layout's root, not the page
		// itself, becomes the fragment's view.
		this.contentLayout = PageLayout.create(baseActivity, inflater, container);
		View view = inflater.inflate(R.layout.jj_paper_content_fragment, container, false);
		this.bindViews(view);
		this.contentLayout.setContent(view);
		return this.contentLayout.getRootView();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{

		super.onActivityCreated(savedInstanceState);
		this.contentLayout.setTitleCenterText(R.string.jj10_paper_title, null);
		this.contentLayout.showLeftIcon();
		// Type 2 loads a reply paper, and that screen gets no reply button.
		if (type != 2)
		{
			this.contentLayout.setTitleRightText(R.string.jj10_replay, new ReplyClickListener(this));
		}
		this.loadContent();
	}

	private void bindViews(final View view)
	{

		this.titleView = (TextView) view.findViewById(R.id.jj_paper_title);
		this.senderView = (TextView) view.findViewById(R.id.jj_paper_sender);
		this.timeView = (TextView) view.findViewById(R.id.jj_paper_time);
		this.infoView = (TextView) view.findViewById(R.id.jj_paper_info);
	}

	/**
	 * Fetches the title and content used to prefill the reply dialog. ReplyInfoCallback closes the
	 * progress dialog and calls showReplyDialog when the result is not null.
	 */
	final void loadReplyInfo()
	{

		final UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
		final ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		final BaseRequestModel<ReplyPaperInfoRequestModel> request = new BaseRequestModel<ReplyPaperInfoRequestModel>();
		final ReplyPaperInfoRequestModel data = new ReplyPaperInfoRequestModel(project.projectId, project.subjectId, notice.paperId);
		request.token = loginUser.token;
		request.data = data;
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl)).getReplyPaperInfo(request)
				.enqueue(new ReplyInfoCallback(this, baseActivity));
	}

	void showReplyDialog(final ReplyPaperInfoResponseModel data)
	{

		// The root supplies layout parameters only; the dialog attaches the view through setView.
		View dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.jj_paper_replay_dialog, contentLayout.getRootView(), false);
		EditText titleView = (EditText) dialogView.findViewById(R.id.jj_paper_replay_title);
		titleView.setText(data.title);
		EditText contentView = (EditText) dialogView.findViewById(R.id.jj_paper_replay_edit);
		contentView.setText(data.content);
		AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
		builder.setView(dialogView);
		// Null listeners here only create the buttons. getButton returns them only after show(),
		// so the real listeners are set below.
		builder.setPositiveButton(R.string.jj10_replay, null);
		builder.setNegativeButton(R.string.jj10_cancel, null);
		replyDialog = builder.create();
		replyDialog.show();
		// Buttons get their own listeners after show() so the dialog is not closed automatically
		replyDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ReplyConfirmListener(this, titleView, contentView));
		replyDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this));
	}

	private void loadContent()
	{

		// Type 2 and every other value use separate endpoints and callbacks, though both callbacks
		// finish in showPaper.
		if (type == 2)
		{
			loadReplyPaper();
		}
		else
		{
			loadPaperContent();
		}
	}

	private void loadPaperContent()
	{

		final UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
		final ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		final BaseRequestModel<PaperInfoRequestModel> request = new BaseRequestModel<PaperInfoRequestModel>();
		// toRequestType maps the raw type, so any value other than 2 is sent as 1.
		final PaperInfoRequestModel data = new PaperInfoRequestModel(loginUser.userId, project.projectId, project.subjectId,
				notice.paperId, toRequestType(type));
		request.token = loginUser.token;
		request.data = data;
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl)).getPaperContent(request)
				.enqueue(new PaperContentCallback(this, baseActivity));
	}

	private void loadReplyPaper()
	{

		final UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
		final ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		final BaseRequestModel<PaperReplyInfoRequestModel> request = new BaseRequestModel<PaperReplyInfoRequestModel>();
		// This path runs only for type 2, so toRequestType gives 2 and toReplyIndex gives 0.
		final PaperReplyInfoRequestModel data = new PaperReplyInfoRequestModel(loginUser.userId, project.projectId, project.subjectId,
				notice.paperId, toRequestType(type), toReplyIndex(type));
		request.token = loginUser.token;
		request.data = data;
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl)).getReplyPaperContent(request)
				.enqueue(new ReplyPaperContentCallback(this, baseActivity));
	}

	void submitReply(final String title, final String content)
	{

		// TextUtils.isEmpty treats null as empty. Example: an empty title with content "Hi" shows
		// the title error. Both empty, or only the content empty, shows the content error. Only a
		// non-empty title and non-empty content reach postReply.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
		{
			showToast(R.string.jj10_paper_error_content);
		}
		else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content))
		{
			showToast(R.string.jj10_paper_error_title);
		}
		else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
		{
			showToast(R.string.jj10_paper_error_content);
		}
		else
		{
			postReply(title, content);
		}
	}

	private void postReply(final String title, final String content)
	{

		final UserLoginPrefs loginUser = UserLoginPrefs.loadUser(baseActivity);
		final ProjectPrefs project = ProjectPrefs.loadProject(baseActivity);
		final BaseRequestModel<ReplyPaperRequestModel> request = new BaseRequestModel<ReplyPaperRequestModel>();
		// Unlike the load requests, this sends the raw type. It reads paper.authorId, which relies
		// on showPaper having already stored a paper.
		final ReplyPaperRequestModel data = new ReplyPaperRequestModel(loginUser.userId, project.projectId, project.subjectId,
				notice.paperId, project.classId, paper.authorId, type, title, content);
		request.token = loginUser.token;
		request.data = data;
		showProgress(R.string.jj10_note, R.string.jj10_loading);
		ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl)).replyPaper(request)
				.enqueue(new CommitCallback(this, baseActivity));
	}

	void showPaper(final PaperResponseModel data)
	{

		// A null payload only shows a toast and leaves any earlier paper and text in place.
		if (data == null)
		{
			showToast(R.string.jj10_error_null_data);
		}
		else
		{
			paper = data;
			titleView.setText(data.title);
			senderView.setText(data.author);
			timeView.setText(data.time);
			// Empty or null content leaves infoView unchanged. The replacement edits data.content
			// in place, so the stored paper keeps the HTML form; text with a line break between a
			// and b becomes a<br />b.
			if (!TextUtils.isEmpty(data.content))
			{
				// Keep line breaks when the content is rendered as HTML
				data.content = data.content.replaceAll("\n", "<br />");
				infoView.setText(Html.fromHtml(data.content));
			}
		}
	}

	/**
	 * Maps the screen type to the request type: 2 stays 2, and anything else (0, 1, 3 and so on)
	 * becomes 1.
	 */
	private int toRequestType(final int type)
	{

		return type != 2 ? 1 : 2;
	}

	/**
	 * Type 2 becomes 0, and any other value passes through unchanged, so 3 stays 3.
	 */
	private int toReplyIndex(final int type)
	{

		return type == 2 ? 0 : type;
	}

}
