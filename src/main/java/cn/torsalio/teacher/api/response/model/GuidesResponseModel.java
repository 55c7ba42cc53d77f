/*
 * Gives one guide entry a name and an integer type, with two named type constants.
 */
package cn.torsalio.teacher.api.response.model;

public class GuidesResponseModel {
    public static final int TYPE_NOTICE = 4;
    public static final int TYPE_PAPER = 5;
    public int type;
    public String name;
}
