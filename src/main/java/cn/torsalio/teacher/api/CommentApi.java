/*
 * Declares the Retrofit service for the app's backend; every endpoint is a POST whose body the
 * Gson converter configured in ApiClient turns into JSON. All requests except login wrap a
 * per-endpoint model in BaseRequestModel, and every response arrives as a BaseResponseModel around
 * a payload, sometimes an ArrayList. Callers obtain an implementation through
 * ApiClient.create(CommentApi.class), so paths resolve against whatever base URL that Retrofit
 * instance holds. The returned Call objects are usually enqueued with a ResponseCallback, which
 * passes a body on only when its code field is 200.
 */
package cn.torsalio.teacher.api;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.BlogCommentListRequestModel;
import cn.torsalio.teacher.api.request.model.BlogListRequestModel;
import cn.torsalio.teacher.api.request.model.BlogRequestModel;
import cn.torsalio.teacher.api.request.model.ChangePasswordRequestModel;
import cn.torsalio.teacher.api.request.model.ClassificationRequestModel;
import cn.torsalio.teacher.api.request.model.CourseListRequestModel;
import cn.torsalio.teacher.api.request.model.EditNoteRequestModel;
import cn.torsalio.teacher.api.request.model.EditUserInfoRequestModel;
import cn.torsalio.teacher.api.request.model.GuideInfoRequestModel;
import cn.torsalio.teacher.api.request.model.GuidesRequestModel;
import cn.torsalio.teacher.api.request.model.LearningIconGridRequestModel;
import cn.torsalio.teacher.api.request.model.LearningStatisticsRequestModel;
import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.api.request.model.MyPaperDeletRequestModel;
import cn.torsalio.teacher.api.request.model.NoteListRequestModel;
import cn.torsalio.teacher.api.request.model.NoticeListRequestModel;
import cn.torsalio.teacher.api.request.model.NoticeNumRequestModel;
import cn.torsalio.teacher.api.request.model.NoticeRequestModel;
import cn.torsalio.teacher.api.request.model.PaperInfoRequestModel;
import cn.torsalio.teacher.api.request.model.PaperListReplyListRequestModel;
import cn.torsalio.teacher.api.request.model.PaperListRequestModel;
import cn.torsalio.teacher.api.request.model.PaperReplyInfoRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectListRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectModelRequestModel;
import cn.torsalio.teacher.api.request.model.QuestionInvestigationRequestModel;
import cn.torsalio.teacher.api.request.model.ReplyPaperRequestModel;
import cn.torsalio.teacher.api.request.model.ReplyPaperInfoRequestModel;
import cn.torsalio.teacher.api.request.model.SchoolReportRequestModel;
import cn.torsalio.teacher.api.request.model.SelCourseRequestModel;
import cn.torsalio.teacher.api.request.model.SelProjectRequestModel;
import cn.torsalio.teacher.api.request.model.SendBlogCommentRequestModel;
import cn.torsalio.teacher.api.request.model.SendBlogRequestModel;
import cn.torsalio.teacher.api.request.model.SendVideoCommentRequestModel;
import cn.torsalio.teacher.api.request.model.SetReadNoticeRequestModel;
import cn.torsalio.teacher.api.request.model.SetReadPaperRequestModel;
import cn.torsalio.teacher.api.request.model.StudentDrawerRecordRequestModel;
import cn.torsalio.teacher.api.request.model.SubmitQuestionInvestigationListRequestModel;
import cn.torsalio.teacher.api.request.model.TitleListRequestModel;
import cn.torsalio.teacher.api.request.model.UpdataNoteRequestModel;
import cn.torsalio.teacher.api.request.model.UpdataTimeRequestModel;
import cn.torsalio.teacher.api.request.model.UserInfoRequestModel;
import cn.torsalio.teacher.api.request.model.VideoCommentListRequestModel;
import cn.torsalio.teacher.api.request.model.VideoContentRequestModel;
import cn.torsalio.teacher.api.request.model.VideoListRequestModel;
import cn.torsalio.teacher.api.request.model.WorkRequestModel;
import cn.torsalio.teacher.api.request.model.WorkUpdataRequestModel;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.api.response.model.BlogResponseModel;
import cn.torsalio.teacher.api.response.model.ChangePasswordResponseModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.api.response.model.CodeResponseModel;
import cn.torsalio.teacher.api.response.model.CourseListResponseModel;
import cn.torsalio.teacher.api.response.model.EditNoteResponseModel;
import cn.torsalio.teacher.api.response.model.EditUserInfoResponseModel;
import cn.torsalio.teacher.api.response.model.GuideInfoResponseModel;
import cn.torsalio.teacher.api.response.model.GuidesResponseModel;
import cn.torsalio.teacher.api.response.model.LearningIconGridResponseModel;
import cn.torsalio.teacher.api.response.model.LearningStatisticsResponseModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.api.response.model.NoteListResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeNumResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeResponseModel;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.api.response.model.PaperResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;
import cn.torsalio.teacher.api.response.model.ReplyPaperInfoResponseModel;
import cn.torsalio.teacher.api.response.model.SchoolReportResponseModel;
import cn.torsalio.teacher.api.response.model.SelCourseResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SendBlogCommentResponseModel;
import cn.torsalio.teacher.api.response.model.SendBlogResponseModel;
import cn.torsalio.teacher.api.response.model.SendVideoCommentResponseModel;
import cn.torsalio.teacher.api.response.model.SetReadNoticeResponseModel;
import cn.torsalio.teacher.api.response.model.SetReadPaperResponseModel;
import cn.torsalio.teacher.api.response.model.SubmitQuestionInvestigationListResponseModel;
import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.api.response.model.UpdataNoteResponseModel;
import cn.torsalio.teacher.api.response.model.UpdataTimeResponseModel;
import cn.torsalio.teacher.api.response.model.UserInfoResponseModel;
import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel;
import cn.torsalio.teacher.api.response.model.VideoContentResponseModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel;
import cn.torsalio.teacher.api.response.model.WorkResponseModel;
import cn.torsalio.teacher.api.response.model.WorkUpdataResponseModel;

import java.util.ArrayList;

public interface CommentApi {


    /**
     * 登录
     *
     * @return
     */
    @POST("login")
    Call<BaseResponseModel<LoginResponseModel>> getUserData(@Body LoginRequestModel requestModel);

    /**
     * 获取视频列表
     *
     * @return
     */
    @POST("video/getVideos")
    Call<BaseResponseModel<VideoListResponseModel>> getVideos(@Body BaseRequestModel<VideoListRequestModel> requestModel);

    /**
     * 获取视频详情
     *
     * @return
     */
    @POST("video/getContent")
    Call<BaseResponseModel<VideoContentResponseModel>> getVideoContent(@Body BaseRequestModel<VideoContentRequestModel> requestModel);

    /**
     * 获取博客列表
     *
     * @return
     */
    @POST("blog/getBlogs")
    Call<BaseResponseModel<BlogListResponseModel>> getBlogList(@Body BaseRequestModel<BlogListRequestModel> requestModel);

    /**
     * 获取开发指南
     *
     * @return
     */
    @POST("guide/getGuide")
    Call<BaseResponseModel<GuideInfoResponseModel>> getGuideInfo(@Body BaseRequestModel<GuideInfoRequestModel> requestModel);

    /**
     * 获取博客详情
     *
     * @return
     */
    @POST("blog/getContent")
    Call<BaseResponseModel<BlogResponseModel>> getBlog(@Body BaseRequestModel<BlogRequestModel> requestModel);

    /**
     * 获取视频评论列表
     *
     * @return
     */
    @POST("video/getComment")
    Call<BaseResponseModel<VideoCommentListResponseModel>> getVideoComment(@Body BaseRequestModel<VideoCommentListRequestModel> requestModel);

    /**
     * 获取博客评论列表
     *
     * @return
     */
    @POST("blog/getComment")
    Call<BaseResponseModel<BlogCommentListResponseModel>> getBlogComment(@Body BaseRequestModel<BlogCommentListRequestModel> requestModel);

    /**
     * 发表视频评论
     *
     * @return
     */
    @POST("video/comment")
    Call<BaseResponseModel<SendVideoCommentResponseModel>> sendComment(@Body BaseRequestModel<SendVideoCommentRequestModel> requestModel);

    /**
     * 发表博客评论
     *
     * @return
     */
    @POST("blog/comment")
    Call<BaseResponseModel<SendBlogCommentResponseModel>> sendBlogComment(@Body BaseRequestModel<SendBlogCommentRequestModel> requestModel);

    /**
     * 发布帖子
     *
     * @return
     */
    @POST("work/publish")
    Call<BaseResponseModel<SendBlogResponseModel>> sendBlog(@Body BaseRequestModel<SendBlogRequestModel> requestModel);

    /**
     * 更新帖子
     *
     * @return
     */
    @POST("work/update")
    Call<BaseResponseModel<WorkUpdataResponseModel>> getWorkUpdata(@Body BaseRequestModel<WorkUpdataRequestModel> requestModel);

    /**
     * 获取帖子信息
     *
     * @return
     */
    @POST("work/workInfo")
    Call<BaseResponseModel<WorkResponseModel>> getWorkInfo(@Body BaseRequestModel<WorkRequestModel> requestModel);


    /**
     * 获取分类
     *
     * @return
     */
    @POST("notice/getClassification")
    Call<BaseResponseModel<ArrayList<ClassificationResponseModel>>> getClassification(@Body BaseRequestModel<ClassificationRequestModel> requestModel);

    /**
     * 获取通知列表
     *
     * @return
     */
    @POST("notice/getNoticeList")
    Call<BaseResponseModel<NoticeListResponseModel>> getNoticeList(@Body BaseRequestModel<NoticeListRequestModel> requestModel);

    /**
     * 获取通知详情
     *
     * @return
     */
    @POST("notice/getNoticeContent")
    Call<BaseResponseModel<NoticeResponseModel>> getNoticeContent(@Body BaseRequestModel<NoticeRequestModel> requestModel);

    /**
     * 获取新通知数量
     *
     * @return
     */
    @POST("notice/getNewNum")
    Call<BaseResponseModel<NoticeNumResponseModel>> getNoticeNum(@Body BaseRequestModel<NoticeNumRequestModel> requestModel);

    /**
     * 获取信件列表
     *
     * @return
     */
    @POST("notice/getPaperList")
    Call<BaseResponseModel<PaperListResponseModel>> getPaperList(@Body BaseRequestModel<PaperListRequestModel> requestModel);
    /**
     * 获取回复列表
     *
     * @return
     */
    @POST("notice/getPaperList")
    Call<BaseResponseModel<PaperListResponseModel>> getPaperReplyList(@Body BaseRequestModel<PaperListReplyListRequestModel> requestModel);

    /**
     * 获取信件正文
     *
     * @return
     */
    @POST("notice/getPaperContent")
    Call<BaseResponseModel<PaperResponseModel>> getPaperContent(@Body BaseRequestModel<PaperInfoRequestModel> requestModel);

    /**
     * 获取回复的正文
     *
     * @return
     */
    @POST("notice/getPaperContent")
    Call<BaseResponseModel<PaperResponseModel>> getReplyPaperContent(@Body BaseRequestModel<PaperReplyInfoRequestModel> requestModel);

    /**
     * 回信
     *
     * @return
     */
    @POST("notice/comment")
    Call<BaseResponseModel<CodeResponseModel>> replyPaper(@Body BaseRequestModel<ReplyPaperRequestModel> requestModel);


    /**
     * 回信信息
     *
     * @return
     */
    @POST("notice/getReplyPaperInfo")
    Call<BaseResponseModel<ReplyPaperInfoResponseModel>> getReplyPaperInfo(@Body BaseRequestModel<ReplyPaperInfoRequestModel> requestModel);

    /**
     * 编辑修改信息
     *
     * @return
     */
    @POST("user/edit/userInfo")
    Call<BaseResponseModel<EditUserInfoResponseModel>> upDataUserInfo(@Body BaseRequestModel<EditUserInfoRequestModel> requestModel);

    /**
     * 修改密码
     *
     * @return
     */
    @POST("user/edit/password")
    Call<BaseResponseModel<ChangePasswordResponseModel>> changePassword(@Body BaseRequestModel<ChangePasswordRequestModel> requestModel);

    /**
     * 获取用户信息
     *
     * @return
     */
    @POST("user/get/userInfo")
    Call<BaseResponseModel<UserInfoResponseModel>> getUserInfo(@Body BaseRequestModel<UserInfoRequestModel> requestModel);

    /**
     * 获取Title列表
     *
     * @return
     */
    @POST("user/getTitles")
    Call<BaseResponseModel<TitleListResponseModel>> getTitle(@Body BaseRequestModel<TitleListRequestModel> requestModel);


    /**
     * 获取主页Grid数据
     *
     * @return
     */
    @POST("project/getLearings")
    Call<BaseResponseModel<LearningIconGridResponseModel>> getLearingIconGrid(@Body BaseRequestModel<LearningIconGridRequestModel> requestModel);

    /**
     * 获取课程列表
     *
     * @return
     */
    @POST("course/getCourseList")
    Call<BaseResponseModel<CourseListResponseModel>> getCourseList(@Body BaseRequestModel<CourseListRequestModel> requestModel);


    /**
     * 获取项目模块列表
     *
     * @return
     */
    @POST("project/getModularList")
    Call<BaseResponseModel<ProjectModelResponseModel>> getProjectModel(@Body BaseRequestModel<ProjectModelRequestModel> requestModel);


    /**
     * 获取项目指南列表
     *
     * @return
     */
    @POST("project/getGuides")
    Call<BaseResponseModel<ArrayList<GuidesResponseModel>>> getGuides(@Body BaseRequestModel<GuidesRequestModel> requestModel);


    /**
     * 获取项目列表
     *
     * @return
     */
    @POST("project/getProjects")
    Call<BaseResponseModel<ArrayList<ProjectResponseModel>>> getProjectList(@Body BaseRequestModel<ProjectListRequestModel> requestModel);


    /**
     * 选择课程
     *
     * @return
     */
    @POST("course/selCourse")
    Call<BaseResponseModel<SelCourseResponseModel>> selCourse(@Body BaseRequestModel<SelCourseRequestModel> requestModel);


    /**
     * 获取笔记
     *
     * @return
     */
    @POST("project/getNotes")
    Call<BaseResponseModel<NoteListResponseModel>> getNotes(@Body BaseRequestModel<NoteListRequestModel> requestModel);

    /**
     * 获取成绩单
     *
     * @return
     */
    @POST("user/getSchoolReport")
    Call<BaseResponseModel<SchoolReportResponseModel>> getSchoolReport(@Body BaseRequestModel<SchoolReportRequestModel> requestModel);


    /**
     * 更新耗时
     *
     * @return
     */
    @POST("project/update/time")
    Call<BaseResponseModel<UpdataTimeResponseModel>> updateTime(@Body BaseRequestModel<UpdataTimeRequestModel> requestModel);


    /**
     * 选择项目
     *
     * @return
     */
    @POST("project/selProject")
    Call<BaseResponseModel<SelProjectResponseModel>> getSelProject(@Body BaseRequestModel<SelProjectRequestModel> requestModel);


    /**
     * 保存笔记
     *
     * @return
     */
    @POST("project/update/note")
    Call<BaseResponseModel<UpdataNoteResponseModel>> commitNote(@Body BaseRequestModel<UpdataNoteRequestModel> requestModel);



    /**
     * 提交学员记录
     *
     * @return
     */
    @POST("course/studentDrawerRecord")
    Call<BaseResponseModel<CodeResponseModel>> studentDrawerRecord(@Body BaseRequestModel<StudentDrawerRecordRequestModel> requestModel);


    /**
     * 获取学习统计
     *
     * @return
     */
    @POST("user/getLearningStatistics")
    Call<BaseResponseModel<LearningStatisticsResponseModel>> getLearningStatistics(@Body BaseRequestModel<LearningStatisticsRequestModel> requestModel);


    /**
     * 获取调查列表
     *
     * @return
     */
    @POST("getQuestionInvestigationList")
    Call<BaseResponseModel<QuestionInvestigationResponseModel>> getQuestionInvestigationList(@Body BaseRequestModel<QuestionInvestigationRequestModel> requestModel);

    /**
     * 提交调查列表
     *
     * @return
     */
    @POST("submitQuestionInvestigationList")
    Call<BaseResponseModel<SubmitQuestionInvestigationListResponseModel>> submitQuestionInvestigationList(@Body BaseRequestModel<SubmitQuestionInvestigationListRequestModel> requestModel);


    /**
     *删除信件
     *
     * @return
     */
    @POST("notice/deletePaper")
    Call<BaseResponseModel<CodeResponseModel>> deletePaper(@Body BaseRequestModel<MyPaperDeletRequestModel> requestModel);


    /**
     *已读信件
     *
     * @return
     */
    @POST("notice/setRead")
    Call<BaseResponseModel<SetReadPaperResponseModel>> setPaperRead(@Body BaseRequestModel<SetReadPaperRequestModel> requestModel);

    /**
     *已读通知
     *
     * @return
     */
    @POST("notice/setRead")
    Call<BaseResponseModel<SetReadNoticeResponseModel>> setNoticeRead(@Body BaseRequestModel<SetReadNoticeRequestModel> requestModel);

    /**
     *编辑笔记
     *
     * @return
     */
    @POST("project/update/note")
    Call<BaseResponseModel<EditNoteResponseModel>> editNote(@Body BaseRequestModel<EditNoteRequestModel> requestModel);
}
