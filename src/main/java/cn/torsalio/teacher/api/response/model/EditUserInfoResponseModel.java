/*
 * Reply to a user profile edit, holding only an integer code.
 */
package cn.torsalio.teacher.api.response.model;

public class EditUserInfoResponseModel {
      /**
       * 提交状态
       */
      public int code;
}
