/*
 * Queries the school table through the inherited franchiseCtx, looking schools up by id, by brand,
 * or by brand with an optional province and city. Every query requires status 1. The brand
 * listings share getSchoolCondition, which also requires a code of at least 100 and a non-empty
 * center name. getSchoolIdForBrand applies only the brand and status filters.
 */
package com.jz.jar.franchise.repository;

import com.jz.common.utils.text.StringTools;
import com.jz.jooq.franchise.Tables;
import com.jz.jooq.franchise.tables.pojos.School;

import java.util.Collection;
import java.util.List;

import org.jooq.Condition;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class SchoolRepository extends FranchiseBaseRepository {
    private static final com.jz.jooq.franchise.tables.School SC = Tables.SCHOOL;

    public School getSchool(String id) {
        return franchiseCtx.selectFrom(SC)
                .where(SC.ID.eq(id).and(SC.STATUS.eq(1)))
                .fetchAnyInto(School.class);
    }

    /**
     * 获取有效学校的简要信息
     */
    public List<School> getSimpleSchool(Collection<String> ids) {
        return franchiseCtx.select(SC.ID, SC.CENTER_NAME, SC.CENTER_ADDRESS, SC.PHONE)
                .from(SC).where(SC.ID.in(ids).and(SC.STATUS.eq(1)))
                .fetchInto(School.class);
    }

    /**
     * A prov or city that StringTools.isNotEmpty rejects leaves that level unfiltered. This is why
     * getSchoolAreas can pass nulls to cover every area of the brand.
     */
    private Condition getSchoolCondition(String brand, String prov, String city) {
        Condition condition = SC.BRAND_ID.eq(brand)
                .and(SC.STATUS.eq(1))
                .and(SC.CODE.ge(100));
        if (StringTools.isNotEmpty(prov)) {
            condition = condition.and(SC.PROV.eq(prov));
        }
        if (StringTools.isNotEmpty(city)) {
            condition = condition.and(SC.CITY.eq(city));
        }
        // Rows with a null or empty center name are dropped, so these listings never return a
        // nameless school.
        condition = condition.and(SC.CENTER_NAME.isNotNull()).and(SC.CENTER_NAME.ne(""));
        return condition;
    }

    public List<School> getSchoolAreas(String brand) {
        // The per-province-and-city row count is aliased to the CITY_LEVEL column name so that
        // fetchInto places it in that field of School. For example, three matching schools in one
        // city give one row with that field set to 3.
        return franchiseCtx.select(SC.PROV, SC.CITY, DSL.count(DSL.one()).as(SC.CITY_LEVEL))
                .from(SC).where(getSchoolCondition(brand, null, null))
                .groupBy(SC.PROV, SC.CITY)
                .fetchInto(School.class);
    }

    /**
     * 返回id、名称、地址及电话
     */
    public List<School> getSchools(String brand, String prov, String city) {
        return franchiseCtx.select(SC.ID, SC.CENTER_NAME, SC.CENTER_ADDRESS,SC.PHONE)
                .from(SC)
                .where(getSchoolCondition(brand, prov, city))
                .orderBy(SC.CODE.desc())
                .fetchInto(School.class);
    }

    public String getSchoolName(String id) {
        return franchiseCtx.select(SC.CENTER_NAME).from(SC)
                .where(SC.ID.eq(id).and(SC.STATUS.eq(1)))
                .fetchAnyInto(String.class);
    }

    public List<String> getSchoolIdForBrand(String brand){
        return franchiseCtx
                .select(SC.ID)
                .from(SC)
                .where(SC.BRAND_ID.eq(brand).and(SC.STATUS.eq(1)))
                .fetchInto(String.class);
    }

}
