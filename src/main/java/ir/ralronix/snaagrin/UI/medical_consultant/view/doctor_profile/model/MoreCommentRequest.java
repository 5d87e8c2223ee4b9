/*
 * Request body for fetching another page of comments, serialized by Gson under the keys page, type
 * and type_id. All fields are boxed and stay null until set.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model;

import com.google.gson.annotations.SerializedName;

public class MoreCommentRequest {

	@SerializedName("page")
	private Integer page;

	@SerializedName("type")
	private String type;

	@SerializedName("type_id")
	private Integer type_id;

	public Integer getPage(){
		return page;
	}

	public String getType(){
		return type;
	}

	public Integer getType_id(){
		return type_id;
	}

	public void setPage(Integer page){
		this.page = page;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setType_id(Integer type_id){
		this.type_id = type_id;
	}
}
