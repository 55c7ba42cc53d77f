/*
 * Holds a user id and profile fields for an edit, and it can be built empty and filled field by
 * field, or all at once.
 */
package cn.torsalio.teacher.api.request.model;

public class EditUserInfoRequestModel {
    public long userId;
    public int gender;//性别(0:女,1:男
    public String telephone;
    public String company;
    public String address;
    public String qq;
    public String msn;
    public String brief;
    public String post;
    public String name;
    public String email;
    public String title;

    /**
     * Leaves every field at its default: userId 0, gender 0 and each String null.
     */
    public EditUserInfoRequestModel(){

    }
    /**
     * Ten String arguments in a row follow the field order, so a swapped pair still compiles, and
     * the order has to be checked at each call site.
     */
    public EditUserInfoRequestModel(long userId,int gender,String telephone,String company,String address,String qq,String msn,String brief
    ,String post,String name,String email,String title){
        this.userId = userId;
        this.gender = gender;
        this.telephone = telephone;
        this.company = company;
        this.address = address;
        this.qq= qq;
        this.msn=msn;
        this.brief = brief;
        this.post = post;
        this.name = name;
        this.email = email;
        this.title=title;

    }
}
