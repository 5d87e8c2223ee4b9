/*
 * Gson model for one consultant's profile reply: a status code plus a Consultant holding profile
 * text, contact fields, a first batch of comments and a remaining-comments count. Consultant,
 * Comment and User are non-static inner classes, so creating one in code needs an instance of each
 * enclosing class, as the comments adapter does when converting paged comment data. Every field is
 * a reference type and is null when its key is absent.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SingleConsultantResponse{

	@SerializedName("consultant")
	private Consultant consultant;

	@SerializedName("status")
	private Integer status;

	public Consultant getConsultant(){
		return consultant;
	}

	public Integer getStatus(){
		return status;
	}

	public void setConsultant(Consultant consultant){
		this.consultant = consultant;
	}

	public void setStatus(Integer status){
		this.status = status;
	}

	/**
	 * Non-static, so each instance belongs to an outer SingleConsultantResponse.
	 */
	public class Consultant{

		@SerializedName("about")
		private String about;

		@SerializedName("btn_title")
		private String btn_title;

		/**
		 * Deserialized as an ArrayList, and null when the reply has no comments key.
		 */
		@SerializedName("comments")
		private ArrayList<Comment> comments;

		@SerializedName("expertise")
		private String expertise;

		@SerializedName("id")
		private Integer id;

		@SerializedName("instagram")
		private String instagram;

		@SerializedName("name")
		private String name;

		/**
		 * A Long holds phone numbers too long for an int, such as eleven-digit ones.
		 */
		@SerializedName("phone")
		private Long phone;

		@SerializedName("picture")
		private String picture;

		@SerializedName("resume")
		private String resume;

		@SerializedName("room_id")
		private String room_id;

		@SerializedName("telegram")
		private String telegram;

		/**
		 * An Integer, so it is null when the key is absent, and unboxing it then throws.
		 */
		@SerializedName("total_comments_left")
		private Integer total_comments_left;

		public String getAbout(){
			return about;
		}

		public String getBtn_title(){
			return btn_title;
		}

		public ArrayList<Comment> getComments(){
			return comments;
		}

		public String getExpertise(){
			return expertise;
		}

		public Integer getId(){
			return id;
		}

		public String getInstagram(){
			return instagram;
		}

		public String getName(){
			return name;
		}

		public Long getPhone(){
			return phone;
		}

		public String getPicture(){
			return picture;
		}

		public String getResume(){
			return resume;
		}

		public String getRoom_id(){
			return room_id;
		}

		public String getTelegram(){
			return telegram;
		}

		public Integer getTotal_comments_left(){
			return total_comments_left;
		}

		public void setAbout(String about){
			this.about = about;
		}

		public void setBtn_title(String btn_title){
			this.btn_title = btn_title;
		}

		public void setComments(ArrayList<Comment> comments){
			this.comments = comments;
		}

		public void setExpertise(String expertise){
			this.expertise = expertise;
		}

		public void setId(Integer id){
			this.id = id;
		}

		public void setInstagram(String instagram){
			this.instagram = instagram;
		}

		public void setName(String name){
			this.name = name;
		}

		public void setPhone(Long phone){
			this.phone = phone;
		}

		public void setPicture(String picture){
			this.picture = picture;
		}

		public void setResume(String resume){
			this.resume = resume;
		}

		public void setRoom_id(String room_id){
			this.room_id = room_id;
		}

		public void setTelegram(String telegram){
			this.telegram = telegram;
		}

		public void setTotal_comments_left(Integer total_comments_left){
			this.total_comments_left = total_comments_left;
		}



		public class Comment{

			@SerializedName("comment")
			private String comment;

			@SerializedName("id")
			private Integer id;

			/**
			 * The adapter turns this into a float through its string form to fill the rating bar.
			 */
			@SerializedName("points")
			private Float points;

			/**
			 * The adapter's conversion of paged comments does not copy this field, so those items
			 * leave it null.
			 */
			@SerializedName("type_id")
			private Integer type_id;

			@SerializedName("user")
			private User user;

			@SerializedName("user_id")
			private Integer user_id;

			public String getComment(){
				return comment;
			}

			public Integer getId(){
				return id;
			}

			public Float getPoints(){
				return points;
			}

			public Integer getType_id(){
				return type_id;
			}

			public User getUser(){
				return user;
			}

			public Integer getUser_id(){
				return user_id;
			}

			public void setComment(String comment){
				this.comment = comment;
			}

			public void setId(Integer id){
				this.id = id;
			}

			public void setPoints(Float points){
				this.points = points;
			}

			public void setType_id(Integer type_id){
				this.type_id = type_id;
			}

			public void setUser(User user){
				this.user = user;
			}

			public void setUser_id(Integer user_id){
				this.user_id = user_id;
			}



			/**
			 * Holds only the commenter's id and name; the adapter shows an empty string when the
			 * user or the name is null.
			 */
			public class User{

				@SerializedName("id")
				private Integer id;

				@SerializedName("name")
				private String name;

				public Integer getId(){
					return id;
				}

				public String getName(){
					return name;
				}

				public void setId(Integer id){
					this.id = id;
				}

				public void setName(String name){
					this.name = name;
				}
			}
		}
	}
}
