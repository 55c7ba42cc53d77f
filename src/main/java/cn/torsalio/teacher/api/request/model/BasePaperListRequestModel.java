package cn.torsalio.teacher.api.request.model;

/**
 * Request body for paged paper lists. Subclasses set type in their constructors, so a bare
 * instance keeps type 0, which matches neither PAPER_TYPE nor REPLY_PAPER_TYPE.
 */
public class BasePaperListRequestModel {

	public long userId;

	public long projectId;

	public long subjectId;

	/**
	 * Defaults give the first page of 20 items, but the constructor always overwrites pageNum with
	 * the caller's value.
	 */
	public int pageSize = 20;

	public int pageNum = 1;

	public static final int PAPER_TYPE = 1;

	public static final int REPLY_PAPER_TYPE = 2;
	/**
	 * These role codes are repeated in PaperListRequestModel, so a change here must be made in
	 * both places.
	 */
	public static final int ROLE_AREA_MANAGER = 3;
	public static final int ROLE_EXPERT = 4;
	public static final int ROLE_TEACHER = 5;
	public static final int ROLE_RESEARCHER = 8;

	public int type;

	public BasePaperListRequestModel(long userId, long projectId, long subjectId, int pageNum) {
		this.userId = userId;
		this.projectId = projectId;
		this.subjectId = subjectId;
		this.pageNum = pageNum;
	}

}
