/*
 * Runs the repositories against a real database through FranchiseExample's configuration. setUp
 * wipes the user, role and school tables, then seeds fixed rows once for all tests, and each test
 * checks one query against those rows. Rows are compared as the strings the jOOQ POJOs print: as
 * sets where order is not asserted, as lists where it is. Because the tables are wiped,
 * franchise.url must point at a database whose contents may be lost.
 */
package com.jz.jar.franchise;

import static com.jz.jooq.franchise.Tables.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.franchise.repository.FUserInfoRepository;
import com.jz.jar.franchise.repository.HUserRoleRepository;
import com.jz.jar.franchise.repository.SchoolRepository;
import com.jz.jooq.franchise.tables.pojos.School;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.jooq.DSLContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class FranchiseRepositoryTest {
    private static AnnotationConfigApplicationContext ctx;
    private static FUserInfoRepository users;
    private static SchoolRepository schools;

    @BeforeAll
    static void setUp() {
        ctx = new AnnotationConfigApplicationContext(FranchiseExample.class);
        users = ctx.getBean(FUserInfoRepository.class);
        schools = ctx.getBean(SchoolRepository.class);
        DSLContext db = ctx.getBean("franchiseCtx", DSLContext.class);
        // Clearing first keeps rows left by earlier runs from changing the expected results.
        db.deleteFrom(FUSER_INFO).execute();
        db.deleteFrom(HUSER_ROLE).execute();
        db.deleteFrom(SCHOOL).execute();
        db.insertInto(FUSER_INFO).values("t1", "p1", "张三", "Zhang", "a.png")
                .values("t2", "p2", "李四", "Li", "b.png").values("t3", "p3", "王五", "Wang", "c.png").execute();
        // h1 and h3 are the super_admin rows that superAdmins expects back.
        db.insertInto(HUSER_ROLE).values("h1", "super_admin").values("h2", "admin")
                .values("h3", "super_admin").execute();
        // s5 to s9 are unlisted: by code, status, null or empty name, brand
        db.insertInto(SCHOOL).values("s1", "b", 200, "North", "1 Rd", "111", "P", "C", null, 1)
                .values("s2", "b", 300, "South", null, null, "P", "C", null, 1)
                .values("s3", "b", 100, "East", null, null, "P", "D", null, 1)
                .values("s4", "b", 400, "West", null, null, "Q", "E", null, 1)
                .values("s5", "b", 99, "n", null, null, "P", "C", null, 1)
                .values("s6", "b", 500, "n", null, null, "P", "C", null, 0)
                .values("s7", "b", 150, null, null, null, "P", "C", null, 1)
                .values("s8", "b", 160, "", null, null, "P", "C", null, 1)
                .values("s9", "x", 600, "n", null, null, "P", "C", null, 1).execute();
    }

    /**
     * String.valueOf prints each POJO through toString, so one comparison covers every column, and
     * the set ignores row order.
     */
    private static Set<String> strings(List<?> rows) {
        return rows.stream().map(String::valueOf).collect(Collectors.toSet());
    }

    @Test
    void teachersBriefInfo() {
        // getTeachers fills only the brief columns, so the password prints as null, and the
        // unknown id simply yields no row.
        assertEquals(Set.of("FuserInfo (t1, null, 张三, Zhang, a.png)", "FuserInfo (t2, null, 李四, Li, b.png)"),
                strings(users.getTeachers(List.of("t1", "t2", "none"))));
        assertEquals("FuserInfo (t3, null, 王五, Wang, c.png)", String.valueOf(users.getTeacher("t3")));
        assertNull(users.getTeacher("none"));
    }

    @Test
    void fullUserInfo() {
        assertEquals(Set.of("FuserInfo (t1, p1, 张三, Zhang, a.png)", "FuserInfo (t3, p3, 王五, Wang, c.png)"),
                strings(users.mutiGetUserInfo(List.of("t1", "t3", "none"))));
    }

    @Test
    void password() {
        assertEquals("p2", users.getUserPwd("t2"));
        assertNull(users.getUserPwd("none"));
    }

    @Test
    void superAdmins() {
        assertEquals(Set.of("h1", "h3"), Set.copyOf(ctx.getBean(HUserRoleRepository.class).getSuperAdmins()));
    }

    @Test
    void oneSchoolOfStatusOne() {
        assertEquals("School (s1, b, 200, North, 1 Rd, 111, P, C, null, 1)", String.valueOf(schools.getSchool("s1")));
        // s6 exists but has status 0, so it is not returned.
        assertNull(schools.getSchool("s6"));
        assertEquals("South", schools.getSchoolName("s2"));
        // Only id, name, address and phone are filled, and s6 and the unknown id drop out.
        assertEquals(Set.of("School (s1, null, null, North, 1 Rd, 111, null, null, null, null)"),
                strings(schools.getSimpleSchool(List.of("s1", "s6", "none"))));
    }

    @Test
    void schoolAreasCountListedSchools() {
        // cityLevel carries the count of listed schools per province and city: P C counts only s1
        // and s2, because s5 to s8 are unlisted and s9 belongs to brand x.
        assertEquals(Set.of("P C 2", "P D 1", "Q E 1"), schools.getSchoolAreas("b").stream()
                .map(s -> s.getProv() + " " + s.getCity() + " " + s.getCityLevel()).collect(Collectors.toSet()));
    }

    @Test
    void schoolListingHighestCodeFirstAndEmptyFilterOff() {
        // Highest code first: s2 with 300 comes before s1 with 200.
        assertEquals(List.of("s2", "s1"), schools.getSchools("b", "P", "C").stream().map(School::getId).toList());
        // Empty province and city apply no filter, giving codes 400, 300, 200, 100 in that order.
        assertEquals(List.of("s4", "s2", "s1", "s3"),
                schools.getSchools("b", "", "").stream().map(School::getId).toList());
    }

    @Test
    void brandSchoolIdsIgnoreCodeAndName() {
        // s5, s7 and s8 appear though unlisted by code or name, while s6 with status 0 and s9 of
        // brand x do not.
        assertEquals(Set.of("s1", "s2", "s3", "s4", "s5", "s7", "s8"), Set.copyOf(schools.getSchoolIdForBrand("b")));
    }
}
