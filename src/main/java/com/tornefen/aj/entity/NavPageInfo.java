package com.tornefen.aj.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavPageInfo implements Serializable {
    /**
     * These are the defaults used by the shorter constructors: a step of 3 page numbers and 10
     * rows per page.
     */
    private static final Integer DEAFULT_PAGENO_STEP = 3;
    private static final Integer DEAFULT_PAGE_SIZE = 10;

    private Integer curPage;      //当前页
    private Integer limitCount = 0;   //_最多记录数(0:无限制,默认无限制)
    private Integer pageNoStep;   //_页码步长,如[...  1  2  3  4  ...]
    private Integer pageNum;      //_总页数
    private Integer pageSize;     //_每页
    private Integer realCount;    //_实际总数(始终为真实值)
    private Integer recordCount;  //_总记录
    private Integer reqeustPage;  //_请求页

    private Integer showFirstNo;   //_显示首页-1
    private Integer showLastNo;   //_显示尾页-N
    private Integer showNextNo;    //_显示下一页-码
    private List<Integer> showPnoLst;   //_显示页-码列表
    private Integer showPreNo;      //_显示上一页-码

    public NavPageInfo() {
        initPageInfo(0, DEAFULT_PAGE_SIZE, DEAFULT_PAGENO_STEP, 0);
    }

    public NavPageInfo(Integer reqeustPage) {
        initPageInfo(reqeustPage, DEAFULT_PAGE_SIZE, DEAFULT_PAGENO_STEP, 0);
    }

    public NavPageInfo(Integer reqeustPage, Integer pageSize) {
        initPageInfo(reqeustPage, pageSize, DEAFULT_PAGENO_STEP, 0);
    }

    public NavPageInfo(Integer reqeustPage, Integer pageSize, Integer limitMultiple) {
        initPageInfo(reqeustPage, pageSize, DEAFULT_PAGENO_STEP, limitMultiple);
    }

    public NavPageInfo(Integer reqeustPage, Integer pageSize, Integer pageNoStep, Integer limitMultiple) {
        initPageInfo(reqeustPage, pageSize, pageNoStep, limitMultiple);
    }

    /**
     * limitCount is pageSize times limitMultiple, e.g. 10 × 5 = 50 rows at most. A multiple of 0
     * gives 0, which means no limit. pageSize and limitMultiple must be non-null or unboxing
     * throws.
     */
    private void initPageInfo(Integer reqeustPage, Integer pageSize,
                              Integer pageNoStep, Integer limitMultiple) {
        this.reqeustPage = reqeustPage;
        this.pageSize = pageSize;
        this.pageNoStep = pageNoStep;
        this.limitCount = pageSize * limitMultiple;
    }

    /**
     * This reads curPage and pageNum, so it is only valid after setRecordCount has set both. Page
     * 1 and the last page are left out of showPnoLst because showFirstNo and showLastNo cover
     * them. Example: curPage 5, pageNum 10 and step 3 give pre 4, next 6 and list [2, 3, 4, 5, 6,
     * 7].
     */
    private void setPageNavigation() {
        if (this.curPage <= 1) {
            this.showPreNo = null;
        } else {
            this.showPreNo = this.curPage - 1;
        }

        // With pageNum 0 and curPage 0 or 1 this also yields null, so an empty result has no next
        // page.
        if (this.curPage >= this.pageNum) {
            this.showNextNo = null;
        } else {
            this.showNextNo = this.curPage + 1;
        }

        if (this.pageNum > 0) {
            this.showFirstNo = 1;
            this.showLastNo = this.pageNum;
        } else {
            this.showFirstNo = null;
            this.showLastNo = null;
        }

        this.showPnoLst = new ArrayList<Integer>();

        //-- 前页-码
        for (int c = this.pageNoStep; c > 0; c--) {
            if ((this.curPage - c) > 1)
                this.showPnoLst.add(this.curPage - c);
        }
        //-- 当前-码
        if ((this.curPage > 1) && (this.curPage < this.pageNum)) {
            this.showPnoLst.add(this.curPage);
        }
        //-- 后页-码
        for (int c = 1; c < this.pageNoStep; c++) {
            if ((this.curPage + c) < this.pageNum)
                this.showPnoLst.add(this.curPage + c);
        }
    }


    /**
     * @return the curPage
     */
    public Integer getCurPage() {
        return this.curPage;
    }

    /**
     * @return the limitCount
     */
    public Integer getLimitCount() {
        return this.limitCount;
    }

    /**
     * @return the offset
     */
    public int getOffset() {
        // Example: curPage 3 with pageSize 10 gives offset 20. The clamp covers curPage 0, which
        // setRecordCount produces when there are no rows and a page of 1 or more was requested.
        // This throws if called before setRecordCount, since curPage is still null.
        int retn = (this.curPage - 1) * this.pageSize;
        return retn < 0 ? 0 : retn;
    }

    /**
     * @return the pageNoStep
     */
    public Integer getPageNoStep() {
        return this.pageNoStep;
    }

    /**
     * @return the pageNum
     */
    public Integer getPageNum() {
        return this.pageNum;
    }

    /**
     * @return the pageSize
     */
    public Integer getPageSize() {
        return this.pageSize;
    }

    /**
     * @return the realCount
     */
    public Integer getRealCount() {
        return this.realCount;
    }

    /**
     * @return the recordCount
     */
    public Integer getRecordCount() {
        return this.recordCount;
    }

    /**
     * @return the reqeustPage
     */
    public Integer getReqeustPage() {
        return this.reqeustPage;
    }

    /**
     * @return the showFirstNo
     */
    public Integer getShowFirstNo() {
        return this.showFirstNo;
    }

    /**
     * @return the showLastNo
     */
    public Integer getShowLastNo() {
        return this.showLastNo;
    }

    /**
     * @return the showNextNo
     */
    public Integer getShowNextNo() {
        return this.showNextNo;
    }

    /**
     * @return the showPnoLst
     */
    public List<Integer> getShowPnoLst() {
        return this.showPnoLst;
    }

    /**
     * @return the showPreNo
     */
    public Integer getShowPreNo() {
        return this.showPreNo;
    }

    /**
     * @param curPage the curPage to set
     */
    public void setCurPage(Integer curPage) {
        // Plain setters like this one do not refresh the show* navigation fields. Only
        // setRecordCount does.
        this.curPage = curPage;
    }

    /**
     * @param limitCount the limitCount to set
     */
    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * @param pageNoStep the pageNoStep to set
     */
    public void setPageNoStep(Integer pageNoStep) {
        this.pageNoStep = pageNoStep;
    }

    /**
     * @param pageNum the pageNum to set
     */
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @param realCount the realCount to set
     */
    public void setRealCount(Integer realCount) {
        this.realCount = realCount;
    }

    /**
     * @param recordCount the recordCount to set
     */
    public void setRecordCount(Integer recordCount) {
        // A null count is treated as 0 rows, and the requested page is reset so the result
        // resolves to page 1. pageSize, limitCount and reqeustPage must be set before this call,
        // because later changes to them recompute nothing.
        if (recordCount == null) {
            recordCount = 0;
            this.reqeustPage = 0;
        }
        // realCount keeps the uncapped total. Only recordCount and the page count are cut to
        // limitCount.
        this.realCount = recordCount;
        if (this.limitCount > 0 && recordCount > this.limitCount) {
            recordCount = this.limitCount;
        }
        this.recordCount = recordCount;
        //--
        this.pageNum = (recordCount + this.pageSize - 1) / this.pageSize;
        //当前页
        if (this.reqeustPage < 1) {
            this.curPage = 1;
        } else if (this.reqeustPage > this.pageNum) {
            this.curPage = this.pageNum;
        } else {
            this.curPage = this.reqeustPage;
        }
        //--
        this.setPageNavigation();
    }

    /**
     * @param reqeustPage the reqeustPage to set
     */
    public void setReqeustPage(Integer reqeustPage) {
        this.reqeustPage = reqeustPage;
    }

    /**
     * @param showFirstNo the showFirstNo to set
     */
    public void setShowFirstNo(Integer showFirstNo) {
        this.showFirstNo = showFirstNo;
    }

    /**
     * @param showLastNo the showLastNo to set
     */
    public void setShowLastNo(Integer showLastNo) {
        this.showLastNo = showLastNo;
    }

    /**
     * @param showNextNo the showNextNo to set
     */
    public void setShowNextNo(Integer showNextNo) {
        this.showNextNo = showNextNo;
    }

    /**
     * @param showPnoLst the showPnoLst to set
     */
    public void setShowPnoLst(List<Integer> showPnoLst) {
        this.showPnoLst = showPnoLst;
    }

    /**
     * @param showPreNo the showPreNo to set
     */
    public void setShowPreNo(Integer showPreNo) {
        this.showPreNo = showPreNo;
    }
}
