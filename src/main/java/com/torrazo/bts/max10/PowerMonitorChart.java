/*
 * Builds a JFreeChart time-series chart with two series, each on its own dataset, renderer and
 * colored range axis, and places it in a Swing panel. init must run before any other method, since
 * they all use the chart, series or chart panel it creates. Callers append readings with
 * addDataToSeries, stamped with the current millisecond, and choose which series is drawn with
 * enableSeries. The domain axis keeps a rolling one-minute window, and addChartToPanel and
 * removeChartFromPanel move or clear the panel that holds the chart.
 */
package com.torrazo.bts.max10;

import com.torrazo.bts.systemconsole.client.MyLogger;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Description: The PowerMonitorChart class contains informations required for display
 * the power monitoring chart.
 *
 */
public class PowerMonitorChart {

    JFreeChart jfreechart;
    private JPanel graphContainer;
    private ChartPanel chartpanel;
    private static final String seriesAName = "Current(mA)";
    private static final String seriesBName = "Voltage Singled-Ended (mV)";
    private TimeSeries seriesA;
    private TimeSeries seriesB;
    private final String graphName;

    /**
     * Constructor for PowerMonitorChart.
     * @param aGraphName
     * @param aGraphContainer 
     */
    public PowerMonitorChart(String aGraphName, JPanel aGraphContainer) {
        graphName = aGraphName;
        graphContainer = aGraphContainer;
    }

    /**
     * This method contains code for create the JFreeChart which display the
     * power monitoring readings.
     */
    public void init() {

        // Title and axis labels are null here; the title is set just below and each range axis is
        // labelled in createTimeSeries. The true legend flag is what makes subtitle 0 exist for
        // the margin call.
        jfreechart = ChartFactory.createTimeSeriesChart(
                null, null, null, null, true, true, false);

        jfreechart.setTitle(new TextTitle(graphName, new java.awt.Font("Dialog", 0, 10)));
        jfreechart.getTitle().setPaint(new java.awt.Color(0, 255, 0));
        jfreechart.setBackgroundPaint(new java.awt.Color(0, 0, 0));

        jfreechart.getSubtitle(0).setMargin(0, 0, 0, 0);
        XYPlot xyplot = (XYPlot) jfreechart.getPlot();
        xyplot.setBackgroundPaint(new java.awt.Color(0, 0, 0));
        ValueAxis valueaxis = xyplot.getDomainAxis();
        valueaxis.setAutoRange(true);
        // A fixed auto-range of 60000 ms keeps only the latest minute in view as points are added.
        valueaxis.setFixedAutoRange(60000.0D);
        seriesA = createTimeSeries(seriesAName, xyplot, 0, new java.awt.Color(0xff, 0x00, 0x33));
        // Series 0 starts visible and series 1 hidden, so only the current trace shows until
        // enableSeries changes it.
        enableSeries(0, true);
        seriesB = createTimeSeries(seriesBName, xyplot, 1, new java.awt.Color(0x00, 0x33, 0xff));
        enableSeries(1, false);

        chartpanel = new ChartPanel(jfreechart);
        chartpanel.setPreferredSize(new java.awt.Dimension(926, 701));
        graphContainer.setLayout(new BorderLayout());
        graphContainer.add(chartpanel, BorderLayout.CENTER);

    }

    private TimeSeries createTimeSeries(String seriesName, XYPlot xyplot, int index, java.awt.Color color) {

        TimeSeries series = new TimeSeries(seriesName);
        TimeSeriesCollection timeseriescollection = new TimeSeriesCollection(series);
        // The dataset, renderer and range axis all use the same index, and mapDatasetToRangeAxis
        // ties them together so each series scales on its own axis.
        xyplot.setDataset(index, timeseriescollection);
        NumberAxis numberaxis = new NumberAxis(seriesName);
        numberaxis.setAutoRangeIncludesZero(false);

        xyplot.setRenderer(index, new StandardXYItemRenderer());
        xyplot.getRenderer(index).setBasePaint(color);
        xyplot.setRangeAxis(index, numberaxis);
        xyplot.mapDatasetToRangeAxis(index, index);
        ValueAxis valueaxis = xyplot.getRangeAxis(index);
        valueaxis.setAutoRange(true);
        // Keeps each axis span at least 20 units, so a nearly constant signal is not stretched to
        // fill the plot height.
        valueaxis.setAutoRangeMinimumSize(20D);
        valueaxis.setAutoTickUnitSelection(true);
        valueaxis.setLabelPaint(color);
        valueaxis.setTickLabelPaint(color);
        valueaxis.setTickMarkPaint(color);

        return series;
    }

    /**
     * Method to enable chart display.
     * @param index
     * @param enable 
     */
    public void enableSeries(int index, boolean enable) {
        XYPlot xyPlot = (XYPlot) jfreechart.getPlot();
        // Each dataset holds exactly one series, so series 0 of the renderer at this index is the
        // whole trace for that index.
        xyPlot.getRenderer(index).setSeriesVisible(0, enable);
    }

    /**
     * Method to check if a power chart is enabled.
     * @param index
     * @return
     */
    public boolean isSeriesEnabled(int index) {
        XYPlot xyPlot = (XYPlot) jfreechart.getPlot();
        return xyPlot.getRenderer(index).isSeriesVisible(0);
    }

    /**
     * Method for adding the data to JFreeChart.
     * @param index
     * @param data 
     */
    public void addDataToSeries(int index, double data) {

        switch (index) {
            case 0:
                // Each point is keyed by the current millisecond. TimeSeries.add rejects a second
                // point for the same period, so two adds to one series within one millisecond
                // throw. Indices other than 0 and 1 are ignored.
                seriesA.add(new Millisecond(), data);
                break;
            case 1:
                seriesB.add(new Millisecond(), data);
                break;
            default:
                // do nothing
                break;
        }
    }

    public void addChartToPanel(JPanel aGraphContainer) {
        // Empties both the old and the new container before the chart panel is added to the new
        // one, which then becomes the container used by later calls.
        graphContainer.removeAll();
        aGraphContainer.removeAll();
        graphContainer = aGraphContainer;
        graphContainer.setLayout(new BorderLayout());
        graphContainer.add(chartpanel, BorderLayout.CENTER);
    }

    public void removeChartFromPanel() {
        // Clears the container but keeps the reference to it, so addChartToPanel can later move
        // the chart elsewhere.
        graphContainer.removeAll();
    }
    
    private final static Logger myLogger =
        MyLogger.getInstance(false);         // debug logger
}
