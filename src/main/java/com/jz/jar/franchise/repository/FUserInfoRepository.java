/*
 * Reads teacher rows from the franchise user-info table through the inherited franchiseCtx. It
 * returns either slim profiles (uid, picture, Chinese and English names) or full rows, for one uid
 * or for a collection of uids. Each method runs a single independent query.
 */
package com.jz.jar.franchise.repository;

import com.jz.jooq.franchise.Tables;
import com.jz.jooq.franchise.tables.FuserInfo;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * 加盟中心老师信息
 * */
@Lazy
@Repository
public class FUserInfoRepository extends FranchiseBaseRepository {
    private static final FuserInfo FU = Tables.FUSER_INFO;

    /**
     * 返回老师简要信息
     */
    public List<com.jz.jooq.franchise.tables.pojos.FuserInfo> getTeachers(Collection<String> uids) {

        // Only the four selected columns are filled, so the other fields of each returned pojo
        // stay null. Uids with no row are simply absent, and the order of results is whatever the
        // database returns.
        return franchiseCtx.select(FU.UID, FU.PIC_ADDRESS, FU.CHINESE_NAME, FU.ENGLISH_NAME)
                .from(FU).where(FU.UID.in(uids))
                .fetchInto(com.jz.jooq.franchise.tables.pojos.FuserInfo.class);
    }

    public List<com.jz.jooq.franchise.tables.pojos.FuserInfo> mutiGetUserInfo(Collection<String> uids) {
        return franchiseCtx.selectFrom(FU).where(FU.UID.in(uids))
                .fetchInto(com.jz.jooq.franchise.tables.pojos.FuserInfo.class);
    }

    public com.jz.jooq.franchise.tables.pojos.FuserInfo getTeacher(String uid) {
        return franchiseCtx.select(FU.UID, FU.PIC_ADDRESS, FU.CHINESE_NAME, FU.ENGLISH_NAME)
                .from(FU)
                .where(FU.UID.eq(uid))
                .fetchAnyInto(com.jz.jooq.franchise.tables.pojos.FuserInfo.class);
    }

    /**
     * Returns the password column as stored, or null when the uid has no row, because fetchAnyInto
     * yields null on an empty result.
     */
    public String getUserPwd(String uid) {
        return franchiseCtx.select(FU.PASSWORD).from(FU).where(FU.UID.eq(uid)).fetchAnyInto(String.class);
    }
}
