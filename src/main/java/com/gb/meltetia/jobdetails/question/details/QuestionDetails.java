/*
 * Carries one question with its update date, a total and its list of answers. Gson fills it from
 * the keys named on each field, and it travels between components as a Parcelable. Answer holds
 * one reply: its id, author, date, text and comment count. The string getters turn null into an
 * empty string, but getList returns the list as stored. Each class writes and reads its fields in
 * one fixed order, and parcelling depends on that order.
 */
package com.gb.meltetia.jobdetails.question.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionDetails implements Parcelable {
    @SerializedName("question")
    private String question;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<Answer> list;

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUpdateDate() {
        return updateDate == null ? "" : updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Unlike the string getters, this can return null when the JSON had no list or the parcel held
     * a null list.
     */
    public List<Answer> getList() {
        return list;
    }

    public void setList(List<Answer> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes go in the order question, updateDate, total, list, and the Parcel constructor
        // must read them in that same order. Swapping two writes would put values into the wrong
        // fields without any error.
        dest.writeString(this.question);
        dest.writeString(this.updateDate);
        dest.writeInt(this.total);
        // writeTypedList writes a count and then each Answer through its own writeToParcel. A null
        // list is written as the count -1.
        dest.writeTypedList(this.list);
    }

    public QuestionDetails() {
    }

    protected QuestionDetails(Parcel in) {
        this.question = in.readString();
        this.updateDate = in.readString();
        this.total = in.readInt();
        // createTypedArrayList rebuilds each Answer with Answer.CREATOR and returns null when the
        // count is -1, so a null list survives the round trip.
        this.list = in.createTypedArrayList(Answer.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel. newArray
     * only allocates the array.
     */
    public static final Creator<QuestionDetails> CREATOR = new Creator<QuestionDetails>() {
        @Override
        public QuestionDetails createFromParcel(Parcel source) {
            return new QuestionDetails(source);
        }

        @Override
        public QuestionDetails[] newArray(int size) {
            return new QuestionDetails[size];
        }
    };

    /**
     * Answer is parcelled as an element of the outer list, so its own write and read orders must
     * match as well.
     */
    public static class Answer implements Parcelable {
        @SerializedName("answerId")
        private String answerId;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("userName")
        private String userName;
        @SerializedName("date")
        private String date;
        @SerializedName("answer")
        private String answer;
        @SerializedName("commentCount")
        private int commentCount;

        /**
         * The comment screen uses this id to choose which answer's comments to load and post to.
         */
        public String getAnswerId() {
            return answerId == null ? "" : answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getLogoUrl() {
            return logoUrl == null ? "" : logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAnswer() {
            return answer == null ? "" : answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * commentCount is an int, so a value missing from the JSON leaves it at 0.
         */
        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is answerId, logoUrl, userName, date, answer, commentCount, and the
            // constructor below reads them in that same order.
            dest.writeString(this.answerId);
            dest.writeString(this.logoUrl);
            dest.writeString(this.userName);
            dest.writeString(this.date);
            dest.writeString(this.answer);
            dest.writeInt(this.commentCount);
        }

        public Answer() {
        }

        protected Answer(Parcel in) {
            this.answerId = in.readString();
            this.logoUrl = in.readString();
            this.userName = in.readString();
            this.date = in.readString();
            this.answer = in.readString();
            this.commentCount = in.readInt();
        }

        public static final Creator<Answer> CREATOR = new Creator<Answer>() {
            @Override
            public Answer createFromParcel(Parcel source) {
                return new Answer(source);
            }

            @Override
            public Answer[] newArray(int size) {
                return new Answer[size];
            }
        };
    }
}
