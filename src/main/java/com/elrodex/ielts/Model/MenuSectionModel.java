/*
 * Describes one menu entry by name, icon, id and priority; it can be sorted by priority and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same four fields in the same order: name, icon, id, priority. Changing one without the other
 * misreads every value that follows.
 */
package com.elrodex.ielts.Model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MenuSectionModel implements Comparable<MenuSectionModel>, Parcelable {
    public String menuName;
    public int menuIcon;
    public int menuId;
    public int priority;

    public MenuSectionModel() {
    }

    public MenuSectionModel(String menuName, int menuID, int menuIcon, int priority) {
        this.menuName = menuName;
        this.menuId = menuID;
        this.menuIcon = menuIcon;
        this.priority = priority;
    }

    protected MenuSectionModel(Parcel in) {
        menuName = in.readString();
        menuIcon = in.readInt();
        menuId = in.readInt();
        priority = in.readInt();
    }

    /**
     * CREATOR is the static field the Android framework looks up to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<MenuSectionModel> CREATOR = new Creator<MenuSectionModel>() {
        @Override
        public MenuSectionModel createFromParcel(Parcel in) {
            return new MenuSectionModel(in);
        }

        @Override
        public MenuSectionModel[] newArray(int size) {
            return new MenuSectionModel[size];
        }
    };

    public String getMenuName() {
        return menuName;
    }

    public int getMenuID() {
        return menuId;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public int getPriority() {
        return priority;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuID(int menuID) {
        this.menuId = menuID;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuName);
        dest.writeInt(menuIcon);
        dest.writeInt(menuId);
        dest.writeInt(priority);
    }

    @Override
    public int compareTo(@NonNull MenuSectionModel item) {
        return this.getPriority() - item.getPriority();
    }
}
