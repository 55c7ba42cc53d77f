package cn.torsalio.teacher.api;

import b.a.a_2;
import b.a.m;
import b.f;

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
import cn.torsalio.teacher.api.request.model.PaperReplayInfoRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectListRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectModelRequestModel;
import cn.torsalio.teacher.api.request.model.QuestionInvestigationRequestModel;
import cn.torsalio.teacher.api.request.model.ReplayPaperRequestModel;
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
    @m(a = "login")
    f<BaseResponseModel<LoginResponseModel>> getUserData(@a_2 LoginRequestModel requestModel);

    /**
     * 获取视频列表
     *
     * @return
     */
    @m(a = "video/getVideos")
    f<BaseResponseModel<VideoListResponseModel>> getVideos(@a_2 BaseRequestModel<VideoListRequestModel> requestModel);

    /**
     * 获取视频详情
     *
     * @return
     */
    @m(a = "video/getContent")
    f<BaseResponseModel<VideoContentResponseModel>> getVideoContent(@a_2 BaseRequestModel<VideoContentRequestModel> requestModel);

    /**
     * 获取博客列表
     *
     * @return
     */
    @m(a = "blog/getBlogs")
    f<BaseResponseModel<BlogListResponseModel>> getBlogList(@a_2 BaseRequestModel<BlogListRequestModel> requestModel);

    /**
     * 获取开发指南
     *
     * @return
     */
    @m(a = "guide/getGuide")
    f<BaseResponseModel<GuideInfoResponseModel>> getGuideInfo(@a_2 BaseRequestModel<GuideInfoRequestModel> requestModel);

    /**
     * 获取博客详情
     *
     * @return
     */
    @m(a = "blog/getContent")
    f<BaseResponseModel<BlogResponseModel>> getBlog(@a_2 BaseRequestModel<BlogRequestModel> requestModel);

    /**
     * 获取视频评论列表
     *
     * @return
     */
    @m(a = "video/getComment")
    f<BaseResponseModel<VideoCommentListResponseModel>> getVideoComment(@a_2 BaseRequestModel<VideoCommentListRequestModel> requestModel);

    /**
     * 获取博客评论列表
     *
     * @return
     */
    @m(a = "blog/getComment")
    f<BaseResponseModel<BlogCommentListResponseModel>> getBlogComment(@a_2 BaseRequestModel<BlogCommentListRequestModel> requestModel);

    /**
     * 发表视频评论
     *
     * @return
     */
    @m(a = "video/comment")
    f<BaseResponseModel<SendVideoCommentResponseModel>> sendComment(@a_2 BaseRequestModel<SendVideoCommentRequestModel> requestModel);

    /**
     * 发表博客评论
     *
     * @return
     */
    @m(a = "blog/comment")
    f<BaseResponseModel<SendBlogCommentResponseModel>> sendBlogComment(@a_2 BaseRequestModel<SendBlogCommentRequestModel> requestModel);

    /**
     * 发布帖子
     *
     * @return
     */
    @m(a = "work/publish")
    f<BaseResponseModel<SendBlogResponseModel>> sendBlog(@a_2 BaseRequestModel<SendBlogRequestModel> requestModel);

    /**
     * 更新帖子
     *
     * @return
     */
    @m(a = "work/update")
    f<BaseResponseModel<WorkUpdataResponseModel>> getWorUpdata(@a_2 BaseRequestModel<WorkUpdataRequestModel> requestModel);

    /**
     * 获取帖子信息
     *
     * @return
     */
    @m(a = "work/workInfo")
    f<BaseResponseModel<WorkResponseModel>> getWorkInfo(@a_2 BaseRequestModel<WorkRequestModel> requestModel);


    /**
     * 获取分类
     *
     * @return
     */
    @m(a = "notice/getClassification")
    f<BaseResponseModel<ArrayList<ClassificationResponseModel>>> getClassification(@a_2 BaseRequestModel<ClassificationRequestModel> requestModel);

    /**
     * 获取通知列表
     *
     * @return
     */
    @m(a = "notice/getNoticeList")
    f<BaseResponseModel<NoticeListResponseModel>> getNoticeList(@a_2 BaseRequestModel<NoticeListRequestModel> requestModel);

    /**
     * 获取通知详情
     *
     * @return
     */
    @m(a = "notice/getNoticeContent")
    f<BaseResponseModel<NoticeResponseModel>> getNoticeContent(@a_2 BaseRequestModel<NoticeRequestModel> requestModel);

    /**
     * 获取新通知数量
     *
     * @return
     */
    @m(a = "notice/getNewNum")
    f<BaseResponseModel<NoticeNumResponseModel>> getNoticeNum(@a_2 BaseRequestModel<NoticeNumRequestModel> requestModel);

    /**
     * 获取信件列表
     *
     * @return
     */
    @m(a = "notice/getPaperList")
    f<BaseResponseModel<PaperListResponseModel>> getPaperList(@a_2 BaseRequestModel<PaperListRequestModel> requestModel);
    /**
     * 获取回复列表
     *
     * @return
     */
    @m(a = "notice/getPaperList")
    f<BaseResponseModel<PaperListResponseModel>> getPaperReplayList(@a_2 BaseRequestModel<PaperListReplyListRequestModel> requestModel);

    /**
     * 获取信件正文
     *
     * @return
     */
    @m(a = "notice/getPaperContent")
    f<BaseResponseModel<PaperResponseModel>> getPaperContent(@a_2 BaseRequestModel<PaperInfoRequestModel> requestModel);

    /**
     * 获取回复的正文
     *
     * @return
     */
    @m(a = "notice/getPaperContent")
    f<BaseResponseModel<PaperResponseModel>> getReplayPaperContent(@a_2 BaseRequestModel<PaperReplayInfoRequestModel> requestModel);

    /**
     * 回信
     *
     * @return
     */
    @m(a = "notice/comment")
    f<BaseResponseModel<CodeResponseModel>> replayPaper(@a_2 BaseRequestModel<ReplayPaperRequestModel> requestModel);


    /**
     * 回信信息
     *
     * @return
     */
    @m(a = "notice/getReplyPaperInfo")
    f<BaseResponseModel<ReplyPaperInfoResponseModel>> getReplayPapereInfo(@a_2 BaseRequestModel<ReplyPaperInfoRequestModel> requestModel);

    /**
     * 编辑修改信息
     *
     * @return
     */
    @m(a = "user/edit/userInfo")
    f<BaseResponseModel<EditUserInfoResponseModel>> upDataUserInfo(@a_2 BaseRequestModel<EditUserInfoRequestModel> requestModel);

    /**
     * 修改密码
     *
     * @return
     */
    @m(a = "user/edit/password")
    f<BaseResponseModel<ChangePasswordResponseModel>> changePassword(@a_2 BaseRequestModel<ChangePasswordRequestModel> requestModel);

    /**
     * 获取用户信息
     *
     * @return
     */
    @m(a = "user/get/userInfo")
    f<BaseResponseModel<UserInfoResponseModel>> getUserInfo(@a_2 BaseRequestModel<UserInfoRequestModel> requestModel);

    /**
     * 获取Title列表
     *
     * @return
     */
    @m(a = "user/getTitles")
    f<BaseResponseModel<TitleListResponseModel>> getTitle(@a_2 BaseRequestModel<TitleListRequestModel> requestModel);


    /**
     * 获取主页Grid数据
     *
     * @return
     */
    @m(a = "project/getLearings")
    f<BaseResponseModel<LearningIconGridResponseModel>> getLearingIconGrid(@a_2 BaseRequestModel<LearningIconGridRequestModel> requestModel);

    /**
     * 获取课程列表
     *
     * @return
     */
    @m(a = "course/getCourseList")
    f<BaseResponseModel<CourseListResponseModel>> getCourseList(@a_2 BaseRequestModel<CourseListRequestModel> requestModel);


    /**
     * 获取项目模块列表
     *
     * @return
     */
    @m(a = "project/getModularList")
    f<BaseResponseModel<ProjectModelResponseModel>> getProjectModel(@a_2 BaseRequestModel<ProjectModelRequestModel> requestModel);


    /**
     * 获取项目指南列表
     *
     * @return
     */
    @m(a = "project/getGuides")
    f<BaseResponseModel<ArrayList<GuidesResponseModel>>> getGuides(@a_2 BaseRequestModel<GuidesRequestModel> requestModel);


    /**
     * 获取项目列表
     *
     * @return
     */
    @m(a = "project/getProjects")
    f<BaseResponseModel<ArrayList<ProjectResponseModel>>> getProjectList(@a_2 BaseRequestModel<ProjectListRequestModel> requestModel);


    /**
     * 选择课程
     *
     * @return
     */
    @m(a = "course/selCourse")
    f<BaseResponseModel<SelCourseResponseModel>> selCourse(@a_2 BaseRequestModel<SelCourseRequestModel> requestModel);


    /**
     * 获取笔记
     *
     * @return
     */
    @m(a = "project/getNotes")
    f<BaseResponseModel<NoteListResponseModel>> getNotes(@a_2 BaseRequestModel<NoteListRequestModel> requestModel);

    /**
     * 获取成绩单
     *
     * @return
     */
    @m(a = "user/getSchoolReport")
    f<BaseResponseModel<SchoolReportResponseModel>> getSchoolReport(@a_2 BaseRequestModel<SchoolReportRequestModel> requestModel);


    /**
     * 更新耗时
     *
     * @return
     */
    @m(a = "project/update/time")
    f<BaseResponseModel<UpdataTimeResponseModel>> updateTime(@a_2 BaseRequestModel<UpdataTimeRequestModel> requestModel);


    /**
     * 选择项目
     *
     * @return
     */
    @m(a = "project/selProject")
    f<BaseResponseModel<SelProjectResponseModel>> getSelProject(@a_2 BaseRequestModel<SelProjectRequestModel> requestModel);


    /**
     * 保存笔记
     *
     * @return
     */
    @m(a = "project/update/note")
    f<BaseResponseModel<UpdataNoteResponseModel>> commitNote(@a_2 BaseRequestModel<UpdataNoteRequestModel> requestModel);



    /**
     * 提交学员记录
     *
     * @return
     */
    @m(a = "course/studentDrawerRecord")
    f<BaseResponseModel<CodeResponseModel>> studentDrawerRecord(@a_2 BaseRequestModel<StudentDrawerRecordRequestModel> requestModel);


    /**
     * 获取学习统计
     *
     * @return
     */
    @m(a = "user/getLearningStatistics")
    f<BaseResponseModel<LearningStatisticsResponseModel>> getLearningStatistics(@a_2 BaseRequestModel<LearningStatisticsRequestModel> requestModel);


    /**
     * 获取调查列表
     *
     * @return
     */
    @m(a = "getQuestionInvestigationList")
    f<BaseResponseModel<QuestionInvestigationResponseModel>> getQuestionInvestigationList(@a_2 BaseRequestModel<QuestionInvestigationRequestModel> requestModel);

    /**
     * 提交调查列表
     *
     * @return
     */
    @m(a = "submitQuestionInvestigationList")
    f<BaseResponseModel<SubmitQuestionInvestigationListResponseModel>> submitQuestionInvestigationList(@a_2 BaseRequestModel<SubmitQuestionInvestigationListRequestModel> requestModel);


    /**
     *删除信件
     *
     * @return
     */
    @m(a = "notice/deletePaper")
    f<BaseResponseModel<CodeResponseModel>> deletePaper(@a_2 BaseRequestModel<MyPaperDeletRequestModel> requestModel);


    /**
     *已读信件
     *
     * @return
     */
    @m(a = "notice/setRead")
    f<BaseResponseModel<SetReadPaperResponseModel>> setPaperRead(@a_2 BaseRequestModel<SetReadPaperRequestModel> requestModel);

    /**
     *已读通知
     *
     * @return
     */
    @m(a = "notice/setRead")
    f<BaseResponseModel<SetReadNoticeResponseModel>> setNoticeRead(@a_2 BaseRequestModel<SetReadNoticeRequestModel> requestModel);

    /**
     *编辑笔记
     *
     * @return
     */
    @m(a = "project/update/note")
    f<BaseResponseModel<EditNoteResponseModel>> editNote(@a_2 BaseRequestModel<EditNoteRequestModel> requestModel);
}
