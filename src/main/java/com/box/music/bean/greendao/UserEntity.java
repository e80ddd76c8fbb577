/*
 * Row holder with only a nullable key, filled by UserEntityDao.
 */
package com.box.music.bean.greendao;

/** USER_ENTITY row; registered in DaoMaster/DaoSession, no field is read. */
public class UserEntity {
    public Long id;
}
