package com.valleno.space.control.view;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.valleno.space.control.cocos2d.util.BezireCurve;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.SpaceShifthandler;
import com.valleno.space.control.cocos2d.util.WarningSpriteHanler;

import java.util.ArrayList;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

/**
 * Base map layer. When a finger lifts after drawing a path for a ship, it smooths the raw touch
 * points into a Bezier curve with a heading for each sample. On the first such release it also
 * starts the ship moving along the path.
 */
public class SpaceMapBase extends CCLayer implements SpaceShifthandler,WarningSpriteHanler,PauseMenuHandler
{
	/**
	 * Set to false on every touch release.
	 */
	protected boolean display_arrow;
	/**
	 * These are the ships whose touch flags are reset on each release. The list starts empty.
	 */
	protected ArrayList<SpaceShift> game_spaceshift=new ArrayList<SpaceShift>();
	/**
	 * The ship whose drawn path a release smooths. When it is null, a release only resets flags.
	 */
	protected SpaceShift current_moving_shipt=null;
	
	
	/**
	 * Runs when a finger lifts. It converts the release point, runs at most one smoothing batch on
	 * current_moving_shipt's path, then clears the touch flags on every ship. For a batch to run,
	 * path_cgpoint_bezire and path_cgangle must each already hold at least one entry.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
	
		// This is cleared on every release before any check, so the flag is off even when no ship
		// was being moved.
		display_arrow=false;
		
		// The point comes from MotionEvent.getX/getY, which report only the first pointer, in view
		// pixels with the origin at top left and y pointing down.
		CGPoint touchLocation = CGPoint.zero();
		touchLocation.x = event.getX();
		touchLocation.y = event.getY();
		

		// convertToGL flips the point into GL coordinates with the origin at bottom left. For
		// example, a touch at y = 100 on a view 480 high comes out at y = 380 in the default
		// orientation. All path points below are in these coordinates.
		touchLocation = CCDirector.sharedDirector().convertToGL(touchLocation);
		// Smooth the last drawn path points with a Bezier curve and append the sampled points and headings
		if(current_moving_shipt!=null)
		{
			
			// Smoothing runs only for a drag that both began a touch and began moving, and only
			// when at least two raw points exist. Otherwise nothing is added to the path lists,
			// and only the flag reset below applies. The branches below choose the curve degree
			// from the number of raw points.
			if(current_moving_shipt.isTouch_begun() && current_moving_shipt.isMove_begun() && current_moving_shipt.path_cgpoint.size()>1)
			{
				// With ten or more raw points, only the newest ten plus this touch feed the curve,
				// so the degree stays at 10 however long the path grows. For example, 25 points
				// become 26 after the append, and the control points are indices 15 through 25.
				if(current_moving_shipt.path_cgpoint.size()>=10)
				{
					
					// The release point is appended before the control points are read, so it
					// becomes p10. All the index arithmetic below counts from the size after this
					// append.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					// p0 through p10 are indices size-11 through size-1, oldest first. Changing
					// the count here means changing the array size and every sample below to
					// match.
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-10-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-10-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p9 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p10 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					// Element order is path order: point_vec[0] is the oldest point used and
					// point_vec[10] is the release point. The samples below move t toward the last
					// element.
					Vector2[] point_vec = new Vector2[11]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					point_vec[7]=p7;
					point_vec[8]=p8;
					point_vec[9]=p9;
					point_vec[10]=p10;
					
					CGPoint bez_point;
					float angle;
					// prev_point is read once, before this batch adds anything to
					// path_cgpoint_bezire. So every heading in the batch is measured from this
					// same point, not from the sample just before it. path_cgpoint_bezire must
					// hold at least one point here, or get(size-1) throws.
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point;
					
					// There are ten evenly spaced samples, at t = 0.1, 0.2 … 1.0; t = 0 is never
					// sampled. 1/10f forces float division, because 1/10 would be integer division
					// giving 0. Samples are appended to path_cgpoint_bezire in increasing t.
					point =  BezireCurve.getBezirePoint(1/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					// The heading is in degrees, clockwise from straight up. The vector
					// prev_point→sample goes through atan2, is negated and shifted by 90. A vector
					// (0,1) gives 0, (1,0) gives 90, (0,-1) gives 180, and (-1,0) gives -90, which
					// the next step wraps to 270.
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					// ccpToAngle is an atan2 result in (-π, π], so the raw heading lies in [-90,
					// 270). Adding 360 to the negative part brings every heading into [0, 360).
					if(angle<0)
						angle=360+angle;
					// Each sample adds two entries to path_cgangle. The first is the new angle, or
					// the last stored angle again when the two are within 1 degree. The second, on
					// the line after the if/else, is always the new angle. So path_cgangle grows
					// by two for every point added to path_cgpoint_bezire. The difference is plain
					// subtraction, not wrapped, so 359 and 1 count as 358 apart. path_cgangle must
					// already hold at least one entry, or get(size-1) throws.
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					
					current_moving_shipt.path_cgangle.add(angle);
					
					
					
					point =  BezireCurve.getBezirePoint(2/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(3/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(6/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(7/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(8/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(9/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					// Only the first smoothed release for a ship starts its motion. Once the flag
					// is set, later releases on a moving ship only lengthen the point and angle
					// lists. updatePathpoints runs after this batch is already in those lists and
					// before movesequance.
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						// Puts the ship's sprite at z order 0 in this layer before its movement
						// starts.
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						// Actions already running on the ship are stopped first, so nothing queued
						// before this release runs alongside the sequence started next.
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==9)
				{
					// Nine raw points plus the touch give ten, so the whole path is the control
					// polygon of a degree-9 curve, sampled at t = k/9 for k = 1..9.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					// After the append the size is 10, so size-9-1 is index 0 and p9 is index 9,
					// the touch.
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p9 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
				
					
					Vector2[] point_vec = new Vector2[10]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					point_vec[7]=p7;
					point_vec[8]=p8;
					point_vec[9]=p9;
					
					CGPoint bez_point;
					float angle;
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point;
					
					point =  BezireCurve.getBezirePoint(1/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					// Sample k replaces raw point k. Index size-9 is 1 after the append, and the
					// offset drops by one with each sample, ending at index 9 for t = 1. Index 0
					// is never overwritten, so the smoothed list keeps the original first point
					// followed by the nine samples.
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-9, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					
					
					point =  BezireCurve.getBezirePoint(2/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-8, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(3/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(6/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(7/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(8/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==8)
				{
					// Eight raw points plus the touch give a degree-8 curve over all nine, sampled
					// at k/8. The size is 9 after the append, so the writes below go to indices 1
					// through 8 in turn, and index 0 is kept.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					{
						Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).y);
						Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
						Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
						Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
						Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
						Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
						Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
						Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
						Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
						
						Vector2[] point_vec = new Vector2[9]; 
						point_vec[0]=p0;
						point_vec[1]=p1;
						point_vec[2]=p2;
						point_vec[3]=p3;
						point_vec[4]=p4;
						point_vec[5]=p5;
						point_vec[6]=p6;
						point_vec[7]=p7;
						point_vec[8]=p8;
						
						CGPoint bez_point;
						float angle;
						
						CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
						Vector2 point =  BezireCurve.getBezirePoint(1/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-8, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						
						point =  BezireCurve.getBezirePoint(2/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(3/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(4/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(5/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(6/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(7/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						
						point =  BezireCurve.getBezirePoint(1,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						if(!current_moving_shipt.isMovestarted())
						{
							current_moving_shipt.updatePathpoints();
							current_moving_shipt.setMovestarted(true);
							this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
							current_moving_shipt.stopAllActions();
							current_moving_shipt.movesequance(new Object());
						}
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==7)
				{
					// Seven raw points plus the touch give a degree-7 curve over all eight,
					// sampled at k/7. The size is 8 after the append, so the writes go to indices
					// 1 through 7.
					current_moving_shipt.path_cgpoint.add(touchLocation);

					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					

					CGPoint bez_point;
					float angle;
					Vector2[] point_vec = new Vector2[8]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					point_vec[7]=p7;
					
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(2/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(3/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(6/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==6)
				{
					// Six raw points plus the touch give a degree-6 curve over all seven, sampled
					// at k/6. The size is 7 after the append, so the writes go to indices 1
					// through 6.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[7]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(3/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==5)
				{
					// Five raw points plus the touch give a degree-5 curve over all six, sampled
					// at k/5. The size is 6 after the append, so the writes go to indices 1
					// through 5.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					
					Vector2[] point_vec = new Vector2[6]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/5f,point_vec);

					
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/5f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(3/5f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/5f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==4)
				{
					// Four raw points plus the touch give a degree-4 curve over all five, sampled
					// at k/4. The size is 5 after the append, so the writes go to indices 1
					// through 4.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[5]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/4f,point_vec);

					
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/4f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(3/4f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==3)
				{
					// Three raw points plus the touch give a cubic over all four, sampled at 1/3,
					// 2/3 and 1. The size is 4 after the append, so the writes go to indices 1, 2
					// and 3.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[4]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/3f,point_vec);
					
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/3f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
					
					
				}else if(current_moving_shipt.path_cgpoint.size()==2)
				{
					// Two raw points plus the touch give a quadratic over three points, sampled
					// only at 1/2 and 1. The size is 3 after the append, so the two writes go to
					// index 1 and then index 2.
					current_moving_shipt.path_cgpoint.add(touchLocation);

					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[3]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/2f,point_vec);

					
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}else if(current_moving_shipt.path_cgpoint.size()==1)
				{
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point = p1;

					
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				
					
			}
		}
		// This runs on every release, whether or not a batch was smoothed. Every ship in
		// game_spaceshift loses its shaded-line, touch and move flags, so the next drag must set
		// them again. current_moving_shipt itself is not cleared here.
		for(SpaceShift moving_sprite:game_spaceshift)
		{
			moving_sprite.setDrawshadedline(false);
			moving_sprite.setTouch_begun(false);
			moving_sprite.setMove_begun(false);
		}
		
		// The parent's result is returned unchanged, so this override adds its work without
		// changing what the layer reports back to the touch dispatcher.
		return super.ccTouchesEnded(event);
	
	}

	
}
