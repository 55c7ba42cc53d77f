/*
 * Saves and reloads the user's chosen project and class in the private "project" SharedPreferences
 * file, and checks whether the user may proceed. saveProject writes every field in a single
 * commit. loadProject reads them into one cached static instance and treats a missing project id
 * or class id (-1) as no selection, which wipes the file. The is... checks and showErrorIfInvalid
 * all go through loadProject, so they see the cached values until clearProject resets the cache.
 */
package cn.torsalio.teacher.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel.ClassInfo;
import cn.torsalio.teacher.util.ToastUtil;

/**
 * Holds the selected project and class; only one instance exists, cached by loadProject.
 */
public class ProjectPrefs
{
	private static ProjectPrefs instance;

	public long projectId;

	public String projectCode;

	public String projectName;

	public String projectUrl;

	public boolean editInfo;

	public boolean changePassword;

	public boolean needEvaluation;

	public long classId;

	public String className;

	public long subjectId;

	public int classFee;

	public String feeMessage;

	private ProjectPrefs()
	{

	}

	/**
	 * Does not touch the cached instance, so a loadProject call that already cached values keeps
	 * returning them until clearProject runs.
	 */
	public static void saveProject(Context context, ProjectResponseModel projectInfo, SelProjectResponseModel infoResponse, ClassInfo classInfo)
	{

		SharedPreferences sp = context.getSharedPreferences("project", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putLong("projectjj_project_id", projectInfo.projectId);//项目id
		editor.putString("projectjj_project_code", projectInfo.projectCode);//项目编码
		editor.putString("projectjj_project_name", projectInfo.projectName);//项目名称
		editor.putString("projectjj_project_url", projectInfo.projectUrl);//项目图标Url
		//项目编辑信息
		editor.putBoolean("projectjj_project_edit_info", infoResponse.editInfo);//是否已经修改个人信息
		// The response gives needEvaluation as a string; only exactly "1" is stored as true, so
		// "0", "true" or null all become false.
		editor.putBoolean("projectjj_project_need_Evaluation", "1".equals(infoResponse.needEvaluation));//是否需要评价
		editor.putBoolean("projectjj_project_change_password", infoResponse.changePassword);//是否修改密码
		//班级信息
		editor.putLong("projectjj_project_class_id", classInfo.classId);
		editor.putLong("projectjj_project_class_subject_id", classInfo.subjectId);
		editor.putString("projectjj_project_class_name", classInfo.className);
		editor.putString("projectjj_project_class_fee_msg", classInfo.feeMessage);
		editor.putInt("projectjj_project_class_fee", classInfo.projectFee);
		// commit writes synchronously, so the values can be read back as soon as this call
		// returns.
		editor.commit();

	}

	public static ProjectPrefs loadProject(Context context)
	{
		// Once cached, the instance is returned without rereading preferences, even for a null
		// context.
		if (instance != null){
			return instance;
		}
		if (context == null){
			return null;
		}
		else
		{
			instance = new ProjectPrefs();
		}
		SharedPreferences sp = context.getSharedPreferences("project", Context.MODE_PRIVATE);
		instance.projectId = sp.getLong("projectjj_project_id", -1);
		// -1 is the default when the key is absent; a missing project id means no valid selection,
		// so the whole file is cleared and null returned.
		if (instance.projectId == -1)
		{
			instance = null;
			clearProject(context);
			return null;
		}
		else
		{
			instance.changePassword = sp.getBoolean("projectjj_project_change_password", false);
			instance.editInfo = sp.getBoolean("projectjj_project_edit_info", false);
			instance.needEvaluation = sp.getBoolean("projectjj_project_need_Evaluation", false);
			instance.projectCode = sp.getString("projectjj_project_code", "");
			instance.projectName = sp.getString("projectjj_project_name", "");
			instance.projectUrl = sp.getString("projectjj_project_url", "");

		}

		instance.classId = sp.getLong("projectjj_project_class_id", -1);
		// Same rule for the class: a project with no class id also wipes everything and returns
		// null.
		if (instance.classId == -1)
		{
			instance = null;
			clearProject(context);
			return null;
		}
		else
		{
			instance.subjectId = sp.getLong("projectjj_project_class_subject_id", -1);
			instance.className = sp.getString("projectjj_project_class_name", "");
			instance.feeMessage = sp.getString("projectjj_project_class_fee_msg", "");
			// -1 here marks an unknown fee; only a value of 1 counts as a required fee in
			// isFeeRequired.
			instance.classFee = sp.getInt("projectjj_project_class_fee", -1);
		}

		return instance;
	}

	public static boolean isFeeRequired(Context context)
	{
		ProjectPrefs prefs = loadProject(context);
		// A null context returns false; otherwise the fee is required only when classFee equals 1.
		return context != null ? prefs.classFee == 1 : false;
	}

	public static boolean isEvaluationEnabled(Context context)
	{
		ProjectPrefs prefs = loadProject(context);
		// False when there is no context or no saved project; otherwise the stored evaluation
		// flag.
		return context == null || prefs == null ? false : prefs.needEvaluation;

	}

	public static boolean isPasswordChanged(Context context)
	{
		ProjectPrefs prefs = loadProject(context);
		return context == null || prefs == null ? false : prefs.changePassword;
	}

	public static boolean isUserInfoIncomplete(Context context)
	{
		ProjectPrefs prefs = loadProject(context);
		// Without a saved project the user info counts as incomplete.
		return context != null && (prefs == null || !prefs.editInfo);
	}

	/**
	 * 检查用户信息是否合法，包括缺少用户信息、未交费或需要评价等情况，并提示错误
	 * @return 存在问题并已提示时返回 true
	 */
	public static boolean showErrorIfInvalid(Context context)
	{
		if (isUserInfoIncomplete(context))
		{
			ToastUtil.showResId(context, R.string.jj10_userinfo_error_userInfo);
			return true;
		}
		if(isFeeRequired(context)){
			ProjectPrefs prefs = loadProject(context);
			String message = prefs.feeMessage;
			// Falls back to the built-in fee text when the saved fee message is null or empty.
			message = TextUtils.isEmpty(message) ? context.getString(R.string.jj10_userinfo_error_fee) : message;
			ToastUtil.showText(context, message);
			return true;
		}
		if(isEvaluationEnabled(context)){
			ToastUtil.showResId(context, R.string.jj10_userinfo_error_check);
			return true;
		}
		return false;
	}

	public static void clearProject(Context context)
	{

		// Dropping the cache before clearing ensures the next loadProject rereads the file, finds
		// no project id and returns null.
		instance = null;
		SharedPreferences sp = context.getSharedPreferences("project", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.clear();
		editor.commit();

	}
}
