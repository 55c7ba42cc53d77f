/*
 * Opens the statistics screen from the grid and checks that each labelled row shows the fake
 * server's figures for the signed-in teacher and class.
 */
package cn.torsalio.teacher.main.home;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import cn.torsalio.teacher.R;

import org.junit.Test;

public class LearningStatisticsFragmentTest extends HomeTest {

    @Test
    public void statisticsShowTheClassFiguresFromTheServer() throws Exception {
        LearningStatisticsFragment stats = open("学习统计");
        String time = stats.getString(R.string.jj10_kearbubg_statistics_sumLearningTime);
        // Waits for the learning-time row to exist, so the report has arrived before the other
        // rows are read.
        idleUntil(() -> !values(stats, time).isEmpty());
        assertEquals(singletonList("320"), values(stats, time));
        assertEquals(singletonList("张明"), values(stats, stats.getString(R.string.jj10_kearbubg_statistics_name)));
        assertEquals(singletonList("小学语文一班"), values(stats, stats.getString(R.string.jj10_kearbubg_statistics_className)));
        assertEquals(singletonList("13800001001"), values(stats, stats.getString(R.string.jj10_kearbubg_statistics_mobile)));
        assertEquals(singletonList("未批阅"), values(stats, "我的一节课教学反思"));
        // Only the first value of the 博文 row and of the 评论 row is compared.
        assertEquals(asList("1", "4"), asList(values(stats, "博文").get(0), values(stats, "评论").get(0)));
        // values keeps row order, so the two works must appear in this order.
        assertEquals(asList("课堂观察与诊断", "阅读教学设计"),
                values(stats, stats.getString(R.string.jj10_kearbubg_statistics_workList)));
    }
}
