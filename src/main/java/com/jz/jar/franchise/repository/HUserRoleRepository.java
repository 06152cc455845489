/*
 * Lists the huid of every user-role row whose role id is "super_admin".
 */
package com.jz.jar.franchise.repository;

import com.jz.jooq.franchise.Tables;
import com.jz.jooq.franchise.tables.HuserRole;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class HUserRoleRepository extends FranchiseBaseRepository {
    private static final HuserRole H = Tables.HUSER_ROLE;

    public List<String> getSuperAdmins() {
        // No DISTINCT is applied, so a user with repeated role rows appears repeatedly. An empty
        // list means no rows match.
        return franchiseCtx.select(H.HUID).from(H)
                .where(H.HROLE_ID.eq("super_admin"))
                .fetchInto(String.class);
    }
}
