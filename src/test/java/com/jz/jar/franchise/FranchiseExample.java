/*
 * Spring configuration that scans the repository package and supplies the jOOQ context over
 * MariaDB. main builds a Spring context from this class, takes the school repository and prints
 * the school areas and then the listed schools of the brand given as its first argument.
 */
package com.jz.jar.franchise;

import com.jz.jar.franchise.repository.SchoolRepository;
import com.jz.jooq.franchise.tables.pojos.School;

import java.sql.SQLException;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Wires the library as a caller does; main prints a brand's school areas and listed schools.
 */
@Configuration
@ComponentScan("com.jz.jar.franchise.repository")
public class FranchiseExample {

    @Bean
    public DSLContext franchiseCtx() throws SQLException {
        // The URL comes from the franchise.url system property, falling back to a local database
        // with fixed credentials. The method name makes the bean name franchiseCtx, which the test
        // looks it up by.
        return DSL.using(new MariaDbDataSource(System.getProperty("franchise.url",
                "jdbc:mariadb://localhost:3306/franchise?user=franchise&password=franchise")), SQLDialect.MARIADB);
    }

    public static void main(String[] args) {
        // try-with-resources closes the Spring context even if a query or print throws.
        try (AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(FranchiseExample.class)) {
            SchoolRepository schools = ctx.getBean(SchoolRepository.class);
            // args[0] is the brand, and running with no arguments throws
            // ArrayIndexOutOfBoundsException.
            for (School area : schools.getSchoolAreas(args[0])) {
                System.out.println(area.getProv() + " " + area.getCity() + ": " + area.getCityLevel());
            }
            for (School school : schools.getSchools(args[0], null, null)) {
                System.out.println(school.getId() + " " + school.getCenterName() + " " + school.getPhone());
            }
        }
    }
}
